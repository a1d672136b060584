/*
 * Keeps the views of one notice card so a RecyclerView adapter can bind data without looking them
 * up on every bind. The constructor finds each child by id once, in the item view it is given.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ActiveNoticeViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleView;
    public TextView readCountView;
    public TextView praiseCountView;
    public CardView cardView;
    
    public ActiveNoticeViewHolder(View itemView) {
        super(itemView);
        // If the layout has no view with one of these ids, findViewById returns null and the cast
        // leaves that field null instead of failing.
        imageView = (ImageView) itemView.findViewById(R.id.notice_image);
        readCountView = (TextView) itemView.findViewById(R.id.click_count);
        praiseCountView = (TextView) itemView.findViewById(R.id.collect_count);
        titleView = (TextView) itemView.findViewById(R.id.notice_title);
        cardView = (CardView) itemView.findViewById(R.id.notice_card_view);
        
    }

}
