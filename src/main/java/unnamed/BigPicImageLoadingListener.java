package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnovia.skycover.activity.ShowBigPicActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BigPicImageLoadingListener implements ImageLoadingListener {

	final ShowBigPicActivity activity;
	
	public BigPicImageLoadingListener(ShowBigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		ShowBigPicActivity.getLoadingBar(activity).setVisibility(View.GONE);
		activity.bigImage.setOnClickListener(activity);
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		ShowBigPicActivity.getLoadingBar(activity).setVisibility(View.GONE);
		int imgWidth = arg2.getWidth();
		int imgHeight = arg2.getHeight();

		// Scale keeps the aspect ratio: a 1080x720 bitmap on a 540-pixel-wide screen gives scale
		// 2.0, so the view becomes 540 by 360.
		float scale = (float) imgWidth / ShowBigPicActivity.getScreenWidth(activity);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.bigImage
				.getLayoutParams();
		lp.height = (int) ((float) imgHeight / scale);
		lp.width = ShowBigPicActivity.getScreenWidth(activity);

		activity.bigImage.setLayoutParams(lp);
		activity.bigImage.setImageBitmap(arg2);
		activity.bigImage.setOnClickListener(activity);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		ShowBigPicActivity.getLoadingBar(activity).setVisibility(View.GONE);
		activity.bigImage.setOnClickListener(activity);
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		
	}

}
