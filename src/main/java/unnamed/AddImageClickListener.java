/*
 * Opens the image picker dialog while fewer than four images are chosen, and otherwise shows a
 * short toast saying at most four may be picked.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.adapter.AddImageAdapter;

public class AddImageClickListener implements View.OnClickListener {

    final AddImageAdapter adapter;

    public AddImageClickListener(AddImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With three paths the picker opens so a fourth can be added; with four it is refused.
        if (AddImageAdapter.getImagePaths(adapter).size() < 4) {
            adapter.showPickerDialog(AddImageAdapter.getActivity(adapter));
        } else {
            Toast.makeText(adapter.context, "只能选择四张以内图片", Toast.LENGTH_SHORT).show();
        }
    }

}
