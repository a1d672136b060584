/*
 * A plain ArrayList subtype; the fixed serialVersionUID keeps its serialized form stable.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One page of records read from the local store.
 */
public class RecordList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
