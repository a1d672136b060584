/*
 * Holds the cart's goods count as the string the server sent.
 */
package unnamed;

/**
 * 购物车商品数
 */
public class GoodsCountData {
	private String goodsCount;

	public String getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}
}
