/*
 * Read-only Serializable bean: no setter or constructor fills the fields, so only deserialization
 * can, and the fixed serialVersionUID keeps stored copies readable.
 */
package unnamed;

import java.io.Serializable;

/**
 * 邻里圈帖子的分类：分类 id、名称及背景色
 */
public class TypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String typeId;
	private String typeName;
	private String backgroundColor;

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}
}
