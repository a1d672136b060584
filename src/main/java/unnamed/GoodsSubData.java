/*
 * Wrapper whose only field, subData, holds the GoodsItem of one list entry. getSubData returns
 * null if that field was never set.
 */
package unnamed;

import java.io.Serializable;

/**
 * 商品列表的一项，商品数据在 subData
 */
public class GoodsSubData implements Serializable {

	private static final long serialVersionUID = 1L;
	private GoodsItem subData;

	public GoodsItem getSubData() {
		return subData;
	}

	public void setSubData(GoodsItem subData) {
		this.subData = subData;
	}
}
