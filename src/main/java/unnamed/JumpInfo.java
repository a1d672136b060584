/*
 * Holds one home-screen element's data and its jump parameter list in public fields. The getters
 * return those same references.
 */
package unnamed;

import java.util.List;

/**
 * 首页一个可点击元素：paramData 描述它（图片、跳转类型 scType 等），paramList 是跳转参数
 */
public class JumpInfo {
	public ParamData paramData;
	public List<JumpParam> paramList;

	public ParamData getParamData() {
		return paramData;
	}

	public List<JumpParam> getParamList() {
		return paramList;
	}

	/** 元素数据：图片地址、跳转类型、排序、元素编号、目标内容编号 */
	public static class ParamData {
		public String scImg;
		public String scType;
		public String srSort;
		public String elementId;
		public String contentId;
	}
}
