/*
 * Plain name/value pair in public fields, filled from server data.
 */
package unnamed;

/**
 * 跳转参数：参数名和值，如 url、goodsId、publishId
 */
public class JumpParam {
	public String paramCode;
	public String paramValue;
}
