/*
 * Handles the call button in a searched business list. It reads the Company from the clicked
 * view's tag and, when that company has a phone number, places a call with the bound item's id. It
 * then bumps the call count and, when the adapter's context is a ConvenienceListActivity, adds the
 * company to that activity's selection.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.ConvenienceListActivity;
import com.jalnovia.skycover.adapter.SearchBusinessAdapter;

/**
 * 搜索商家列表拨打电话监听器
 */
public class CallClickListener implements View.OnClickListener {
    final SearchBusinessAdapter adapter;

    final Company item;
    final BusinessViewHolder holder;

    public CallClickListener(SearchBusinessAdapter adapter, Company item, BusinessViewHolder holder) {
        this.adapter = adapter;

        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Company company = (Company) v.getTag();

        if (StringHelper.isNotEmpty(company.getPhone())) {
            AppUtils.callPhone(adapter.context, company.getPhone(), item.getbId());

            // The count changes only in memory and on screen; for example, 4 becomes 5 and the row
            // then shows 5次拨打.
            company.setCallSum(company.getCallSum() + 1);
            if (adapter.context instanceof ConvenienceListActivity) {
                ((ConvenienceListActivity)adapter.context).getSelectedCompanies().add(company);
            }

            holder.callCountView.setText(company.getCallSum() + "次拨打");
        }
    }
}
