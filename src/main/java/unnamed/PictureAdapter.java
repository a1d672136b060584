/*
 * Feeds a horizontal RecyclerView of square thumbnails for RentInfoDetailFragment. It reads the
 * fragment's smallPictureUrls array for the item count and image URLs, and the fragment's
 * pictureSize and picturePadding for layout. Each holder it creates receives this adapter, so
 * clicks can reach the listener set through setListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Description:出租详情的图片
 */
public class PictureAdapter extends RecyclerView.Adapter {
    OnPictureClickListener listener;
    final RentInfoDetailFragment fragment;

    public PictureAdapter(RentInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPictureViewHolder((PictureViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPictureViewHolder(parent, viewType);
    }

    public void setListener(OnPictureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the fragment's array, so the fragment must call notifyDataSetChanged
        // after it replaces that array.
        return fragment.smallPictureUrls.length;
    }

    public void bindPictureViewHolder(PictureViewHolder holder, int position) {
        ImageUtils.displayImageWithStub(holder.imageView, fragment.smallPictureUrls[position],
                R.mipmap.icon_house, true, true);
    }

    public PictureViewHolder createPictureViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(fragment.getActivity());
        imageView.setLayoutParams(new AbsListView.LayoutParams(fragment.pictureSize, fragment.pictureSize));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Horizontal padding is half the vertical padding; for example, 30 px gives 15 px left and
        // right and 30 px top and bottom, so neighbouring thumbnails sit one full padding apart.
        imageView.setPadding(fragment.picturePadding >> 1, fragment.picturePadding, fragment.picturePadding >> 1,
                fragment.picturePadding);
        return new PictureViewHolder(this, imageView);
    }
}
