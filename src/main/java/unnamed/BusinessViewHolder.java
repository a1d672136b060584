/*
 * Plain holder for one business row's views, so an adapter can look them up once and reuse them.
 * All fields are public and filled in by the caller, and text carries a string alongside the
 * views.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * 商家列表邻接项数据容器
 */
public class BusinessViewHolder{
	public TextView nameView;
	public TextView statusView;
	public TextView addressView;
	public TextView callCountView;
	public TextView timeView;
	public ImageView arrowView;
	public ImageButton callButton;
	public TextView distanceView;
	public RatingBar ratingBar;
	public ImageView logoView;
	public ImageView tagView;
	public String text;
}
