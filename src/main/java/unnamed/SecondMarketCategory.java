/*
 * Category entry whose fields are only read, except select, the one mutable flag, which marks the
 * chosen entry.
 */
package unnamed;

import java.io.Serializable;

/**
 * A type or classify entry of the second-hand market; backgroundColor is "r,g,b".
 */
public class SecondMarketCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String typeId;
	private String typeName;
	private String backgroundColor;
	/**
	 * Starts false until setSelect is called.
	 */
	private boolean select;

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
