/*
 * Handles taps in the image picker dialog. For any Button, it first configures the adapter's
 * picker and then takes a photo or picks from the gallery, chosen by the button's label text.
 * Every tap, on a Button or not, then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.jalnovia.skycover.adapter.AddImageAdapter;

public class AddImageDialogClickListener implements View.OnClickListener {

    final AddImageAdapter adapter;

    public AddImageDialogClickListener(AddImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            AddImageAdapter.configurePicker(adapter);
            // Matching is by exact label text, so a relabelled button matches neither case and
            // does nothing but close the popup.
            if ("拍照".equals(((Button)v).getText().toString())) {
                AddImageAdapter.getPickerConfig(adapter).takePhoto();
            } else if ("从相册中选择".equals(((Button)v).getText().toString())) {
                AddImageAdapter.getPickerConfig(adapter).pickFromGallery();
            }
        }
        AddImageAdapter.getPopupDialog(adapter).dismiss();
    }

}
