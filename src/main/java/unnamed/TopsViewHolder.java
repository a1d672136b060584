/*
 * Caches a rank, image, title, subtitle and price view for one LinliquanLatestTopsListAdapter row.
 * These are reached through static getters and setters that take the holder, and each setter
 * returns the view it stored. Fields stay null until set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.LinliquanLatestTopsListAdapter;

/**
 * listview holder
 */
public class TopsViewHolder {


    private TextView rankView;
    private ImageView image;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;

    final LinliquanLatestTopsListAdapter adapter;

    private TopsViewHolder(LinliquanLatestTopsListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Delegates to the private constructor, which only records the adapter.
     */
    public TopsViewHolder(LinliquanLatestTopsListAdapter adapter, TopsItemClickListener listener) {
        this(adapter);
    }

    /**
     * Every static accessor throws NullPointerException on a null holder and returns null for a
     * view not yet set.
     */
    public static ImageView getImage(TopsViewHolder holder) {
        return holder.image;
    }

    /**
     * Returning the argument lets a row cache a view and configure it in one expression.
     */
    public static ImageView setImage(TopsViewHolder holder, ImageView image) {
        holder.image = image;
        return image;
    }


    public static TextView getRankView(TopsViewHolder holder) {
        return holder.rankView;
    }

    public static TextView setRankView(TopsViewHolder holder, TextView rankView) {
        holder.rankView = rankView;
        return rankView;
    }

    public static TextView getTitleView(TopsViewHolder holder) {
        return holder.titleView;
    }

    public static TextView setTitleView(TopsViewHolder holder, TextView titleView) {
        holder.titleView = titleView;
        return titleView;
    }

    public static TextView getSubtitleView(TopsViewHolder holder) {
        return holder.subtitleView;
    }

    public static TextView setSubtitleView(TopsViewHolder holder, TextView subtitleView) {
        holder.subtitleView = subtitleView;
        return subtitleView;
    }

    public static TextView getPriceView(TopsViewHolder holder) {
        return holder.priceView;
    }

    public static TextView setPriceView(TopsViewHolder holder, TextView priceView) {
        holder.priceView = priceView;
        return priceView;
    }


}
