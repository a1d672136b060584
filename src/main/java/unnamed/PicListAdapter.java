/*
 * Shows each picture in the list as a thumbnail, preferring the small image address and falling
 * back to the full-size one. Rows reuse convertView. A null entry skips loading, and the row is
 * returned as it was.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.ConvenienceShowPicListActivity;
import com.jalnovia.skycover.adapter.BaseAdapter;

import java.util.List;

public class PicListAdapter extends BaseAdapter<PictureInfo> {
    final ConvenienceShowPicListActivity activity;

    public PicListAdapter(ConvenienceShowPicListActivity activity, Context context, List<PictureInfo> pictures) {
        super(context, pictures);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.choose_image_item);
        }
        ImageView photoImageView = (ImageView) convertView.findViewById(R.id.detail_picture_item_name);
        PictureInfo pictureProperty = getItems().get(position);
        if(null != pictureProperty){
            String imgUrl = pictureProperty.getNewPictureSmallUrl();
            AppLog.logVerbose(activity.TAG,"pictureProperty.getNewPictureSmallUrl()------》"+pictureProperty.getNewPictureSmallUrl());
            String bigUrl = pictureProperty.getNewPictureUrl();
            AppLog.logVerbose(activity.TAG,"pictureProperty.getNewPictureUrl()------》"+pictureProperty.getNewPictureUrl());
            // When the small address is not empty, it is loaded with a listener built from the
            // activity and the full-size address.
            if(StringHelper.isNotEmpty(imgUrl)){
                if(imgUrl.contains("http")){
                    ImageUtils.displayImageWithListener(photoImageView,imgUrl, R.drawable.bg_pic_default,true,true,
                            new PicLoadingListener(activity,pictureProperty.getNewPictureUrl()));
                }else{
                    ImageUtils.displayImageWithListener(photoImageView,imgUrl, R.drawable.bg_pic_default,true,true,
                            new PicLoadingListener(activity,pictureProperty.getNewPictureUrl()));
                }
            }else{
                // When there is no small address, the full-size one is loaded with the default
                // picture as its stub and no listener attached.
                if(null != bigUrl && bigUrl.contains("http")){
                    ImageUtils.displayImageWithStub(photoImageView, bigUrl, R.drawable.bg_pic_default, true,true);
                }else{
                    ImageUtils.displayImageWithStub(photoImageView, bigUrl, R.drawable.bg_pic_default, true,true);
                }
            }
        }

        return convertView;
    }
}
