/*
 * Plain holder for goods picture URLs and the ad flag, all kept as strings.
 */
package unnamed;

/**
 * 商品图片数据（GoodsInfo 的 subData）：列表图、大图、小图，isAd 标记广告
 */
public class GoodsData {
	public String goodsPic;
	public String isAd;
	public String goodsBigPic;
	public String goodsSmallPic;
}
