/*
 * Runs when the user confirms deleting an image. It removes the path at the index held in the
 * pressed view's tag, then refreshes the adapter so the list redraws.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.jalnovia.skycover.adapter.AddImageAdapter;

class DeleteImageConfirmListener implements DialogInterface.OnClickListener {

    final AddImageLongClickListener listener;
    final View view;

    DeleteImageConfirmListener(AddImageLongClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // the view's tag holds the index of the image to remove
        Integer tag = (Integer)view.getTag();
        // intValue() makes this remove(int), so it removes by position rather than by value. The
        // tag must be a valid index.
        AddImageAdapter.getImagePaths(listener.adapter).remove(tag.intValue());
        listener.adapter.notifyDataSetChanged();
    }

}
