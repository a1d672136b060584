/*
 * Holds the image, text and layout views of one goods-order row. MyGoodsOrdersListAdapter can then
 * fill and toggle them without repeated lookups. The view fields are public and stay null until
 * something assigns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.MyGoodsOrdersListAdapter;

/**
 * Classname: GoodsOrderViewHolder
 * <p/>
 * Description: 用作应用订单listViewItem的Holder显示
 */
public class GoodsOrderViewHolder {

    /**
     * The adapter is passed in at construction and never changes.
     */
    final MyGoodsOrdersListAdapter adapter;

    public ImageView icon;
    public ImageView badgeIcon;
    public ImageView arrowIcon;
    public TextView nameText;
    public TextView priceText;
    public TextView statusText;
    public TextView countText;
    public TextView timeText;
    public TextView remarkText;
    public LinearLayout detailLayout;
    public RelativeLayout itemLayout;
    public RelativeLayout actionLayout;
    public RelativeLayout footerLayout;


    public GoodsOrderViewHolder(MyGoodsOrdersListAdapter myGoodsOrdersListAdapter) {
        adapter = myGoodsOrdersListAdapter;
    }
}
