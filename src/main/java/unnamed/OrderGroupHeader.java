/*
 * Plain holder for one home-page section header, with its sort key and title both as text and no
 * behaviour.
 */
package unnamed;

/**
 * 首页栏目头：排序及标题
 */
public class OrderGroupHeader {

	public String sSort;
	public String sTitle;
}
