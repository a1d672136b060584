/*
 * Opens the large-picture screen for a tapped thumbnail. It passes along the bitmap currently
 * shown in the row and the picture's full-size address.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceShowPicListActivity;
import com.jalnovia.skycover.activity.ShowBigPicActivity;

public class PicListItemClickListener implements AdapterView.OnItemClickListener {
    final ConvenienceShowPicListActivity activity;

    public PicListItemClickListener(ConvenienceShowPicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ImageView photoImageView = (ImageView) view.findViewById(R.id.detail_picture_item_name);
        Intent intent = new Intent(activity, ShowBigPicActivity.class);
        // The row's ImageView must hold a BitmapDrawable when it is tapped, because the bitmap is
        // read straight from it.
        BitmapDrawable drawable = (BitmapDrawable) photoImageView.getDrawable();
        Bundle data = new Bundle();
        data.putParcelable("image", drawable.getBitmap());
        String uri = ((PictureInfo) ConvenienceShowPicListActivity.getPictures(activity).get(position)).getNewPictureUrl();
        // The full-size address is stored under "url" in every case, null included. The bundle
        // travels in the intent under "bundle", alongside the bitmap under "image".
        if(uri != null && uri.contains("http")){
            data.putString("url", uri);
        }else{
            data.putString("url", uri);
        }
        intent.putExtra("bundle", data);
        activity.startActivity(intent);
    }
}
