/*
 * Wraps one thumbnail ImageView and forwards its clicks to the adapter's current listener,
 * together with the holder's position. When no listener is set, the click is dropped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imageView;
    final PictureAdapter adapter;

    public PictureViewHolder(PictureAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // PictureAdapter creates holders only with an ImageView, so this cast holds for the views
        // it passes.
        imageView = (ImageView) view;
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onPictureClick(view, getPosition());
        }
    }
}
