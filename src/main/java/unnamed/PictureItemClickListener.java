/*
 * Opens a tapped picture from a LinliquanDetailActivity post in ShowBigPicActivity. The post's
 * picture URLs come as one semicolon-separated string, and the grid index picks one of them. The
 * bitmap already shown in the tapped cell's noticeimg view is sent along in a bundle with that
 * URL.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.LinliquanDetailActivity;
import com.jalnovia.skycover.activity.ShowBigPicActivity;

public class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final LinliquanDetailActivity activity;
    
    public PictureItemClickListener(final LinliquanDetailActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int index, final long arg3) {
	if (StringHelper.isNotEmpty(LinliquanDetailActivity.getDetail(PictureItemClickListener.this.activity).getNewPictureUrl())) {
	    String url = LinliquanDetailActivity.getDetail(PictureItemClickListener.this.activity).getNewPictureUrl();
	    if (StringHelper.isNotEmpty(url)) {
		// For example, a;b;c with index 1 picks b; an index past the last URL opens nothing.
		String[] pictures = url.split(";");
		if (index < pictures.length) {
		    ImageView image = (ImageView) view.findViewById(R.id.noticeimg);
		    Intent inte = new Intent(PictureItemClickListener.this.activity, ShowBigPicActivity.class);
		    // The cast requires the cell's image to be a BitmapDrawable; its bitmap goes in as a
		    // Parcelable under image, and the whole bundle under the extra named bundle.
		    BitmapDrawable bd = (BitmapDrawable) image.getDrawable();
		    Bundle bel = new Bundle();
		    bel.putParcelable("image", bd.getBitmap());
		    String pic = pictures[index];
		    if (pic.contains("http")) {
			bel.putString("url", pic);
		    } else {
			bel.putString("url", pic);
		    }
		    inte.putExtra("bundle", bel);
		    PictureItemClickListener.this.activity.startActivity(inte);
		}
	    }
	}
    }
}
