/*
 * Read-only record of one list goods entry. The fields are private, with getters and no setters or
 * constructor, so nothing in this class assigns them and they are filled from outside through
 * serialization.
 */
package unnamed;

import java.io.Serializable;

/**
 * 店铺/团购列表里的一件商品
 */
public class GoodsItem implements Serializable {

	/**
	 * Keeping this at 1 lets serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsId;
	private String publishId;
	private String partnerId;
	private String goodsTitle;
	private String subTitle;
	private String goodsSmallPic;
	private String price;
	private String nowPrice;

	public String getGoodsId() {
		return goodsId;
	}

	public String getPublishId() {
		return publishId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getGoodsSmallPic() {
		return goodsSmallPic;
	}

	public String getPrice() {
		return price;
	}

	public String getNowPrice() {
		return nowPrice;
	}
}
