/*
 * Returns the tapped coupon to the caller: it goes into the result Intent as the "Data" extra, the
 * result code is -1 (RESULT_OK), the static selectedCouponIndex keeps the position for the
 * adapter's highlight, and the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.SelectCouponActivity;

@SuppressWarnings({"all", "resource"})
public class SelectCouponItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCouponActivity activity;

    public SelectCouponItemClickListener(
        SelectCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(
        AdapterView<?> adapterview, View view, int i, long l) {
        Coupon coupon = (Coupon)adapterview.getItemAtPosition(i);
        Intent intent = new Intent();
        intent.putExtra("Data", coupon);
        activity.setResult(-1, intent);
        SelectCouponActivity.selectedCouponIndex = i;
        activity.finish();
    }
}
