/*
 * Serializable record with public string fields only; prices stay strings, and any number parsing
 * is left to the reader.
 */
package unnamed;

import java.io.Serializable;

/**
 * A goods item of the user's goods collection; prices in fen.
 */
public class CollectedGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	public String goodsTitle;
	public String subTitle;
	public String goodsSmallPic;
	public String price;
	public String nowPrice;
}
