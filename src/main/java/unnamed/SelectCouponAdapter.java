/*
 * Binds the select coupon activity's coupon list to list rows. Count and items are read from that
 * list on every call, so edits to it show once the adapter is notified, and a row's id is its
 * position. getView reuses each row's CouponViewHolder through the view tag, fills price, name,
 * optional order limit, end time and publish type, and highlights the row whose position equals
 * the static selectedCouponIndex.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.SelectCouponActivity;

@SuppressWarnings({"all", "resource"})
public class SelectCouponAdapter extends BaseAdapter {
    final SelectCouponActivity activity;
    private LayoutInflater inflater;

    public SelectCouponAdapter(
        SelectCouponActivity activity) {
        super();
        this.activity = activity;
        // The inflater comes from the activity's layout inflater system service, so the adapter
        // must be built with a live activity.
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return SelectCouponActivity.getCouponList(activity).size();
    }

    @Override
    public Object getItem(int i) {
        return SelectCouponActivity.getCouponList(activity).get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        Coupon coupon = (Coupon)SelectCouponActivity.getCouponList(activity).get(i);
        CouponViewHolder holder;
        // A new row is inflated and its child views looked up once; a recycled row gets the same
        // holder back from its tag, skipping findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.list_select_coupon_item, null);
            holder = new CouponViewHolder(this);
            holder.itemLayout = (LinearLayout)view.findViewById(R.id.left);
            holder.typeIconLayout = (LinearLayout)view.findViewById(R.id.couponTypeIcon);
            holder.priceText = (TextView)view.findViewById(R.id.priceText);
            holder.titleText = (TextView)view.findViewById(R.id.titleText);
            holder.scopeText = (TextView)view.findViewById(R.id.scopeText);
            holder.timeText = (TextView)view.findViewById(R.id.timeText);
            holder.typeText = (TextView)view.findViewById(R.id.typeText);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder)view.getTag();
        }
        holder.priceText.setText(AppUtils.formatPriceInteger(coupon.getCouponMoney()));
        holder.titleText.setText(coupon.getCouponName());
        // A null order limit hides the scope line; otherwise the limit, formatted as an integer
        // price, is shown in it.
        if (coupon.getOrderLimit() == null) {
            holder.scopeText.setVisibility(View.GONE);
        } else {
            holder.scopeText.setVisibility(View.VISIBLE);
            holder.scopeText.setText(String.format("\u4F7F\u7528\u8981\u6C42\uFF1A\u6EE1%s\u5143\u53EF\u4EE5\u4F7F\u7528", new Object[] {
               AppUtils.formatPriceInteger(coupon.getOrderLimit())
            }));
        }
        holder.timeText.setText((new StringBuilder("\u8FC7\u671F\u65F6\u95F4\uFF1A")).append(coupon.getEndTime()).toString());
        holder.typeText.setText(coupon.getPublishTypeName());
        // background of the type icon depends on the publish type
        String s = coupon.getPublishType();
        // A null type or one other than "1", "2" or "3" leaves the icon background untouched,
        // which on a recycled row keeps the previous coupon's icon.
        if (s != null) {
            if (s.equals("1")) {
                holder.typeIconLayout.setBackgroundResource(R.drawable.coupon_type_park);
            } else if (s.equals("2")) {
                holder.typeIconLayout.setBackgroundResource(R.drawable.coupon_type_shop);
            } else if (s.equals("3")) {
                holder.typeIconLayout.setBackgroundResource(R.drawable.coupon_type_service);
            }
        }
        // Both branches set the background, so a recycled row never keeps the highlight of another
        // position.
        if (SelectCouponActivity.selectedCouponIndex == i) {
            holder.itemLayout.setBackgroundResource(R.drawable.item_select);
        } else {
            holder.itemLayout.setBackgroundColor(0);
        }
        return view;
    }
}
