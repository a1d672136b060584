/*
 * Opens a screen for the order in the tapped row of the order list. The order is read at position
 * - 1 in the activity's order list. Its id, state, type name and assist flag go into the intent,
 * together with the user role and the list type. Types "1" and "3" always open
 * OrderDetailNewActivity. For type "2" the order's state picks the screen. Any other type does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalnovia.skycover.activity.AcceptOrdersActivity;
import com.jalnovia.skycover.activity.OrderDetailNewActivity;
import com.jalnovia.skycover.activity.XListViewActivity;

public class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final XListViewActivity activity;

    public OrderItemClickListener(XListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The role is read once and used both for the flag check and for the Userrole extra.
        String userRole = AppUtils.getRole(XListViewActivity.getHostContext(activity));
        // The list type picks the branch here and is also passed on as the "type" extra.
        if("1".equals(XListViewActivity.getType(activity))){
            // Without flag 5 in the role, the user only gets a toast asking them to contact
            // property management for owner certification. There is no return, so the detail
            // screen still opens.
            if(!AppUtils.isFlagSet(userRole, 5)) {
                Toast.makeText(activity, "请联系物业管理处进行业主认证", Toast.LENGTH_SHORT).show();
            }
            // Rows are one behind adapter positions: tapping position 3 reads order 2. Both
            // branches build the same intent, so state "5" opens the same screen as any other
            // state.
            if("5".equals(((OrderItem) XListViewActivity.getOrderList(activity).get(position - 1)).repairstate)){
                Intent intent = new Intent();
                intent.putExtra("repairid", XListViewActivity.getOrderList(activity).get(position - 1).repairid);
                intent.putExtra("repairstate", XListViewActivity.getOrderList(activity).get(position - 1).repairstate);
                intent.putExtra("repairtypename", XListViewActivity.getOrderList(activity).get(position - 1).repairtypename);
                intent.putExtra("assistflag", XListViewActivity.getOrderList(activity).get(position - 1).assistflag);
                // Extra keys are case-sensitive, so "Userrole" must match the key the receiving
                // screen reads.
                intent.putExtra("Userrole", userRole);
                intent.putExtra("type", XListViewActivity.getType(activity));
                intent.setClass(activity, OrderDetailNewActivity.class);
                activity.startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.putExtra("repairid", XListViewActivity.getOrderList(activity).get(position - 1).repairid);
                intent.putExtra("repairstate", XListViewActivity.getOrderList(activity).get(position - 1).repairstate);
                intent.putExtra("repairtypename", XListViewActivity.getOrderList(activity).get(position - 1).repairtypename);
                intent.putExtra("assistflag", XListViewActivity.getOrderList(activity).get(position - 1).assistflag);
                intent.putExtra("Userrole", userRole);
                intent.putExtra("type", XListViewActivity.getType(activity));
                intent.setClass(activity, OrderDetailNewActivity.class);
                activity.startActivity(intent);
            }
        }else if("2".equals(XListViewActivity.getType(activity))){
            // States "2", "3" and "4" open the editable detail; other states the read-only one.
            if ("2".equals(XListViewActivity.getOrderList(activity).get(position - 1).repairstate) || "3".equals(XListViewActivity.getOrderList(activity).get(position - 1).repairstate) || "4".equals(XListViewActivity.getOrderList(activity).get(position - 1).repairstate)) {
                Intent intent = new Intent();
                intent.putExtra("repairid", XListViewActivity.getOrderList(activity).get(position - 1).repairid);
                intent.putExtra("repairstate", XListViewActivity.getOrderList(activity).get(position - 1).repairstate);
                intent.putExtra("repairtypename", XListViewActivity.getOrderList(activity).get(position - 1).repairtypename);
                intent.putExtra("assistflag", XListViewActivity.getOrderList(activity).get(position - 1).assistflag);
                intent.putExtra("Userrole", userRole);
                intent.putExtra("type", XListViewActivity.getType(activity));
                intent.setClass(activity, OrderDetailNewActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("repairid", XListViewActivity.getOrderList(activity).get(position - 1).repairid);
                intent.putExtra("repairstate", XListViewActivity.getOrderList(activity).get(position - 1).repairstate);
                intent.putExtra("repairtypename", XListViewActivity.getOrderList(activity).get(position - 1).repairtypename);
                intent.putExtra("assistflag", XListViewActivity.getOrderList(activity).get(position - 1).assistflag);
                intent.putExtra("Userrole", userRole);
                intent.putExtra("type", XListViewActivity.getType(activity));
                // Every other state, including a null one, comes here, since "2".equals(null) is
                // false.
                intent.setClass(activity, AcceptOrdersActivity.class);
                activity.startActivity(intent);
            }
        }else if("3".equals(XListViewActivity.getType(activity))){
            // Type "3" opens the detail screen without checking the state.
            Intent intent = new Intent();
            intent.putExtra("repairid", XListViewActivity.getOrderList(activity).get(position - 1).repairid);
            intent.putExtra("repairstate", XListViewActivity.getOrderList(activity).get(position - 1).repairstate);
            intent.putExtra("repairtypename", XListViewActivity.getOrderList(activity).get(position - 1).repairtypename);
            intent.putExtra("assistflag", XListViewActivity.getOrderList(activity).get(position - 1).assistflag);
            intent.putExtra("Userrole", userRole);
            intent.putExtra("type", XListViewActivity.getType(activity));
            intent.setClass(activity, OrderDetailNewActivity.class);
            activity.startActivity(intent);
        }

    }

}
