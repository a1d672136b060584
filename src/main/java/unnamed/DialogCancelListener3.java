package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.activity.PatrolDetailActivity;

public class DialogCancelListener3 implements View.OnClickListener {
    final PatrolDetailActivity activity;
    final AlertDialog dialog;

    public DialogCancelListener3(PatrolDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
