/*
 * Takes a bitmap loaded for the current photo slot and places it in the slot's button and the
 * bitmap cache. Any older bitmap for that slot is recycled and removed first. The process layout
 * is then shown, slot 0 goes to the camera button and slot 1 to the gallery button, and the new
 * bitmap is cached under the slot number. Once more than one slot is cached, the upload button is
 * hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalnovia.skycover.activity.OrderDetailNewActivity;

public class OrderDetailImageLoadCallback implements BitmapCallback 
{
	final OrderDetailNewActivity activity;

	public OrderDetailImageLoadCallback(final OrderDetailNewActivity activity) 
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onBitmap(Bitmap bitmap)
	{
		// Cache keys are slot numbers; the replaced bitmap is recycled so its pixels are freed
		// before the new one takes the key.
		if (OrderDetailNewActivity.getBitmapCache(activity).containsKey(OrderDetailNewActivity.getPhotoSource(activity)))
		{
			Bitmap oldData = (Bitmap) OrderDetailNewActivity.getBitmapCache(activity).get(OrderDetailNewActivity.getPhotoSource(activity));

			if (!oldData.isRecycled())
			{
				oldData.recycle();
				System.gc();
			}

			OrderDetailNewActivity.getBitmapCache(activity).remove(Integer.valueOf(OrderDetailNewActivity.getPhotoSource(activity)));
		}
	
		OrderDetailNewActivity.getProcessLayout(activity).setVisibility(View.VISIBLE);
	
		// Any slot value other than 0 or 1 updates no button, but the bitmap is still cached
		// below.
		switch (OrderDetailNewActivity.getPhotoSource(activity))
		{
			case 0:
				OrderDetailNewActivity.getCameraButton(activity).setVisibility(View.VISIBLE);
	
				OrderDetailNewActivity.getCameraButton(activity).setImageBitmap(bitmap);
	
				break;
	
			case 1:
				OrderDetailNewActivity.getGalleryButton(activity).setVisibility(View.VISIBLE);
	
				OrderDetailNewActivity.getGalleryButton(activity).setImageBitmap(bitmap);
	
				break;
		}
	
		OrderDetailNewActivity.getBitmapCache(activity).put(OrderDetailNewActivity.getPhotoSource(activity), bitmap);
	
		// For example, caching slot 0 and then slot 1 gives size 2, which hides the upload button.
		if (OrderDetailNewActivity.getBitmapCache(activity).size() > 1)
		{
			OrderDetailNewActivity.getUploadButton(activity);
	
			OrderDetailNewActivity.getUploadButton(activity).setVisibility(View.GONE);
		}
	}

}
