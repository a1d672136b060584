/*
 * Handles taps in the add-business photo dialog. The tapped Button's label decides whether the
 * activity's image picker starts the camera or opens the gallery, and the dialog is then closed.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.jalnovia.skycover.activity.ConvenienceAddBusinessActivity;

public class AddBusinessPhotoClickListener implements View.OnClickListener {
    final ConvenienceAddBusinessActivity activity;

    public AddBusinessPhotoClickListener(ConvenienceAddBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button){
            // Crop options are applied before either source starts, so results from the camera and
            // from the gallery both use them.
            ConvenienceAddBusinessActivity.applyCropOptions(activity);
            // The label is compared by exact text, so a Button with any other label starts neither
            // source.
            if("拍照".equals(((Button)v).getText().toString())){
                ConvenienceAddBusinessActivity.getImagePicker(activity).takePhoto();
                AppLog.logVerbose(ConvenienceAddBusinessActivity.getLogTag(activity),"拍照.............");
            }else if("从相册中选择".equals(((Button)v).getText().toString())){
                ConvenienceAddBusinessActivity.getImagePicker(activity).pickFromGallery();
            }
        }
        // This runs for every click, whether or not the view is a Button, so the dialog closes
        // even when no picker was started.
        ConvenienceAddBusinessActivity.getPhotoDialog(activity).dismiss();
    }
}
