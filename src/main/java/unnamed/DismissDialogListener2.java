package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class DismissDialogListener2 implements DialogInterface.OnClickListener  {

    final MyGoodsOrderDetailActivity orderDetailActivity;

    public DismissDialogListener2(MyGoodsOrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
