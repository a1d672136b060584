/*
 * Serializable record of id, title and content. It has getters only, so its fields are set by
 * deserialization or reflection and are null otherwise.
 */
package unnamed;

import java.io.Serializable;

/**
 * One item of the cell news (dynamics) on the home page.
 */
public class CellDynamicData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String itemId;
	private String itemTitle;
	private String itemContent;

	public String getItemId() {
		return itemId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public String getItemContent() {
		return itemContent;
	}
}
