/*
 * Bitmap callback for the second market sale screen holding that activity; onBitmap leaves both
 * the screen and the received bitmap unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.SecondMarketSaleActivity;

@SuppressWarnings({"all", "resource"})
public class SecondMarketSaleImageCallback implements BitmapCallback {
    final SecondMarketSaleActivity activity;

    public SecondMarketSaleImageCallback(
        SecondMarketSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
    }
}
