/*
 * Implements BitmapCallback for ReleaseChatActivity. onBitmap receives a bitmap and makes no
 * change to the activity.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalnovia.skycover.activity.ReleaseChatActivity;

public class ReleaseChatBitmapCallback implements BitmapCallback {
  final ReleaseChatActivity activity;

  public ReleaseChatBitmapCallback(ReleaseChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBitmap(Bitmap bitmap) {
  }
}
