/*
 * Receives a bitmap and hands a BitmapEncodeRunnable to runOnUiThread, which runs it at once on
 * the UI thread or queues it from other threads.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.CommercialTenantActivity;

public class CommercialBitmapCallback implements BitmapCallback {

    final CommercialTenantActivity activity;

    public CommercialBitmapCallback(CommercialTenantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        activity.runOnUiThread(new BitmapEncodeRunnable(this, bitmap));
    }
}
