/*
 * Row holder for one text view and one image view, reached only through static getters and setters
 * that take the holder. Each setter returns the view it stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
	private TextView textView = null;
	private ImageView imageView = null;
	
	public static TextView getTextView(ImageTextHolder holder) {
		return holder.textView;
	}
	public static TextView setTextView(ImageTextHolder holder, TextView textView) {
		holder.textView = textView;
		return textView;
	}
	public static ImageView getImageView(ImageTextHolder holder) {
		return holder.imageView;
	}
	public static ImageView setImageView(ImageTextHolder holder, ImageView imageView) {
		holder.imageView = imageView;
		return imageView;
	}
}
