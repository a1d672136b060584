/*
 * Asks in an alert dialog whether to delete an image that was long-pressed. Confirming hands the
 * pressed view to DeleteImageConfirmListener, and cancelling goes to DeleteImageCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnovia.skycover.adapter.AddImageAdapter;

public class AddImageLongClickListener implements View.OnLongClickListener {

    final AddImageAdapter adapter;

    public AddImageLongClickListener(AddImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(final View v) {
        new AlertDialog.Builder(adapter.context).setTitle("提示").setMessage("是否删除该图片")
                .setNegativeButton("取消", new DeleteImageCancelListener(this))
                .setPositiveButton("确定", new DeleteImageConfirmListener(this, v))
                .create().show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
