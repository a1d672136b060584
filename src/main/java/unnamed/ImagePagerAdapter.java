/*
 * Pager adapter that shows one zoomable photo per url, loading each through Universal Image Loader
 * with memory and disc caching. createView reuses a recycled page through the PhotoViewHolder kept
 * in its tag. It starts the load with a ProgressImageListener that drives the spinner and routes
 * clicks on the photo or its page to the listener's onItemClick.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private DisplayImageOptions displayOptions;

    /**
     * Replaced by the constructor argument; getCount returns its length, so there is one page per
     * url.
     */
    private String[] urls = new String[0];
    ItemClickCallback listener;

    public ImagePagerAdapter(String[] urls, ItemClickCallback listener) {
        this.listener = listener;
        this.urls = urls;

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .postProcessor(new PassThroughProcessor(this)).cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(final int position, View view, ViewGroup container) {

        PhotoViewHolder mViewHolder;

        if (view == null) {

            view = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.view_pager_photo_item, null);

            mViewHolder = new PhotoViewHolder(view);

            view.setTag(mViewHolder);

        } else {
            mViewHolder = (PhotoViewHolder) view.getTag();
        }

        final ProgressBar progressBar = mViewHolder.progressBar;

        // The spinner is hidden first so a recycled page does not keep the previous page's state;
        // the listener shows it again when loading starts.
        progressBar.setVisibility(View.GONE);
        String imgUrl = urls[position];
        ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.photoView, displayOptions,
                new ProgressImageListener(this, progressBar));
        // New listeners are attached on every bind; both read owner.listener at click time, so
        // clicks do nothing while it is null.
        mViewHolder.photoView.setOnClickListener(new PhotoClickListener(this));
        view.setOnClickListener(new ViewClickListener(this));

        return view;
    }
}
