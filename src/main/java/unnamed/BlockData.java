/*
 * Plain Serializable fields; the fixed serialVersionUID of 1 keeps saved forms readable while the
 * fields stay compatible.
 */
package unnamed;

import java.io.Serializable;

/**
 * The head of one home page block: its style and the channel (strategy) id.
 */
public class BlockData implements Serializable {

	private static final long serialVersionUID = 1L;
	public String blockStyle;
	public String strategyId;
}
