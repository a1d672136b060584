/*
 * Shows the rental form's photoPaths as a grid of square image cells, and the item count follows
 * the list size. Each entry is a file path loaded through ImageUtils with a stub image, except the
 * "onClick" marker, which shows the add-picture icon; PhotoGridListener, ImagePickCallback and
 * RemovePhotoConfirmListener keep that marker in the list. The click listener set here is read by
 * each PhotoGridViewHolder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.RentalFillInformationActivity;

//出租信息照片列表适配器，封装图片ImageView及其大小
public class PhotoGridAdapter extends
		RecyclerView.Adapter<PhotoGridViewHolder> {
	/**
	 * Set by setItemClickListener; may stay null, which PhotoGridViewHolder checks before each call.
	 */
	ItemClickListener listener;
	final RentalFillInformationActivity activity;

	public PhotoGridAdapter(RentalFillInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBindViewHolder(PhotoGridViewHolder viewHolder, int position) {
		bindPhotoHolder(viewHolder, position);
	}

	@Override
	public PhotoGridViewHolder onCreateViewHolder(ViewGroup container,
			int viewType) {
		return createPhotoHolder(container, viewType);
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return activity.photoPaths.size();
	}

	public void bindPhotoHolder(PhotoGridViewHolder viewHolder, int position) {
		String filePath = "file://" + activity.photoPaths.get(position);
		if (!activity.photoPaths.get(position).equals("onClick")) {
			ImageUtils.displayImageWithStub(viewHolder.imageView, filePath,
					R.drawable.ic_stub, true, true);
		} else {
			viewHolder.imageView.setImageResource(R.drawable.ic_add_picture);
		}
	}

	public PhotoGridViewHolder createPhotoHolder(ViewGroup container, int viewType) {
		// Cells are built in code rather than inflated: each is listHeight square, stretched with
		// FIT_XY, with half of pixelPadding on the left and right and the full amount on top and
		// bottom, so a pixelPadding of 10 gives 5, 10, 5, 10.
		ImageView imageView = new ImageView(activity);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				activity.listHeight, activity.listHeight));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setPadding((activity.pixelPadding >> 1),
				activity.pixelPadding, (activity.pixelPadding >> 1),
				activity.pixelPadding);
		return new PhotoGridViewHolder(this, imageView);
	}
}
