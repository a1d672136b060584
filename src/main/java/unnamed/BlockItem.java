/*
 * A Serializable pair of a BlockData head and its JumpInfo list; getblockList returns that list
 * itself, not a copy.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One home page block: its head and its elements.
 */
public class BlockItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public BlockData blockData;
	public List<JumpInfo> blockList;

	public List<JumpInfo> getblockList() {
		return blockList;
	}
}
