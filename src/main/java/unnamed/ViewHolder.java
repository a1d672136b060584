/*
 * Holds the child views of one list row so an adapter can look them up once. progressBar is the
 * field that the send-result tasks hide.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovia.easemob.chat.widget.photoview.IMServiceItemView;

/**
 * UI控件持有类
 * 
 */
public class ViewHolder {
	public ImageView icon;
	public TextView name;
	public ProgressBar progressBar;
	public ImageView statusIcon;
	public ImageView arrow;
	 public TextView nameText;
     public ImageView pictureView;
     public TextView priceText;
     public TextView unitText;
     public TextView descText;
	 public IMServiceItemView serviceItemView;
     public ImageView rightArrow;
     public TextView countText;
	}
