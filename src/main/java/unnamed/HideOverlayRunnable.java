package unnamed;

import com.jalnovia.skycover.activity.QueryCitiesActivity;

public class HideOverlayRunnable implements Runnable {
    public void run() {
        QueryCitiesActivity.getOverlayText(activity).setVisibility(8);
    }

    final QueryCitiesActivity activity;

    private HideOverlayRunnable(QueryCitiesActivity activity) {
        this.activity = activity;
    }

    public HideOverlayRunnable(QueryCitiesActivity activity, CloseClickListener closeClickListener) {
        this(activity);
    }
}
