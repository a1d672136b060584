package unnamed;

import android.content.DialogInterface;

import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {

    final PropertyFeeDetailActivity activity;

    public DismissDialogListener3(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
