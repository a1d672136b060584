/*
 * One item click listener serves the two invoice popups, told apart by the activity's popup type.
 * Type 0 is the invoice type list of plain strings, and type 1 is the invoice content list of
 * inventory items. Any other type ignores the click.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ConfirmOrderActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderItemClickListener implements AdapterView.OnItemClickListener {
    final ConfirmOrderActivity activity;

    public ConfirmOrderItemClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ConfirmOrderActivity.getPopupType(this.activity) == 0) {
            String item = (String) parent.getItemAtPosition(position);
            ConfirmOrderActivity.getInvoiceTypeView(this.activity).setText(item);
            ConfirmOrderActivity.dismissPopups(this.activity);
            // The title box is shown only for the organisation choice, and every other choice
            // hides it.
            if (item.equals("单位")) {
                ConfirmOrderActivity.getInvoiceTitleEdit(this.activity).setVisibility(View.VISIBLE);
            } else {
                ConfirmOrderActivity.getInvoiceTitleEdit(this.activity).setVisibility(View.GONE);
            }
            // A click event is logged with the value switched to, organisation or personal, plus a
            // fixed version tag.
            Map<String, String> mapPair = new HashMap<>();
            if (item.equals("单位")) {
                mapPair.put("切换为", "单位");
            } else {
                mapPair.put("切换为", "个人");
            }
            mapPair.put("versionInfo", "skycover");
            AIClickAgent.onEvent(this.activity, "省钱-确认订单-切换发票类型", "2", mapPair);
        } else if (ConfirmOrderActivity.getPopupType(this.activity) == 1) {
            InventoryItem invoiceItem = (InventoryItem) parent.getItemAtPosition(position);
            // The code comes from the activity's options list by position and the label from the
            // adapter item, so both must list the same items in the same order.
            ConfirmOrderActivity.setInvoiceCode(this.activity, ConfirmOrderActivity.getInvoiceOptions(this.activity).get(position).invItemCode);
            ConfirmOrderActivity.getInvoiceContentView(this.activity).setText(invoiceItem.invItemName);
            ConfirmOrderActivity.dismissPopups(this.activity);
        }
    }
}
