/*
 * Scrolls the city list to the section of a touched index letter and shows that letter in an
 * overlay. The index map gives the list position, which also serves as the index into the sections
 * array.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.QueryCitiesActivity;
import com.jalnovia.skycover.utils.view.MyLetterListView.OnTouchingLetterChangedListener;

public class LetterTouchListener implements
        OnTouchingLetterChangedListener {

    public void onTouchingLetterChanged(String s) {
        Integer integer;
        // Letters missing from the index map are ignored, so the list and the overlay stay
        // unchanged.
        if (QueryCitiesActivity.getIndexMap(activity).get(s) != null) {
            integer = (Integer) QueryCitiesActivity.getIndexMap(activity).get(s);
            QueryCitiesActivity.getListView(activity).setSelection(integer.intValue());
            QueryCitiesActivity.getOverlayText(activity).setText(QueryCitiesActivity.getSections(activity)[integer.intValue()]);
            QueryCitiesActivity.getOverlayText(activity).setVisibility(View.VISIBLE);
            // Removing the pending task before posting it again restarts the 1500 ms delay. Quick
            // letter changes therefore keep the overlay shown until 1.5 s after the last one.
            QueryCitiesActivity.getHandler(activity).removeCallbacks(QueryCitiesActivity.getOverlayTask(activity));
            QueryCitiesActivity.getHandler(activity).postDelayed(QueryCitiesActivity.getOverlayTask(activity), 1500L);
        }
    }

    final QueryCitiesActivity activity;

    private LetterTouchListener(QueryCitiesActivity activity) {
        this.activity = activity;
    }

    public LetterTouchListener(QueryCitiesActivity activity, CloseClickListener closeClickListener) {
        this(activity);
    }
}
