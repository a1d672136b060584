/*
 * Immutable pair with private fields and no getters, so its values are read only when the object
 * is serialized.
 */
package unnamed;

/**
 * 二手发布表单的一个附加字段：名称(取自标签文字)和填写的值，随请求以 json 发送
 */
public class KeyValueParam {
	private String name;
	private String value;

	public KeyValueParam(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
