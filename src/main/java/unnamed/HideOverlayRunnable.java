/*
 * Hides the letter overlay TextView of QueryCitiesActivity by setting it to GONE, which also
 * releases the space it took in the layout.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.activity.QueryCitiesActivity;

public class HideOverlayRunnable implements Runnable {
    public void run() {
        QueryCitiesActivity.getOverlayText(activity).setVisibility(View.GONE);
    }

    final QueryCitiesActivity activity;

    private HideOverlayRunnable(QueryCitiesActivity activity) {
        this.activity = activity;
    }

    public HideOverlayRunnable(QueryCitiesActivity activity, CloseClickListener closeClickListener) {
        this(activity);
    }
}
