/*
 * Counts down the advertisement page on a background thread. Once per second it posts a
 * CountdownTickRunnable to the activity's shared handler, and that runnable writes the number into
 * the TextView. When the count runs out and the ad was not clicked, it sends a statistics event
 * and opens the main activity.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.TextView;

import com.jalnovia.skycover.activity.AdvertisementPageActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;
import java.util.Map;

public class AdPageCountdownTask extends AsyncTask<Void, Void, Boolean> {

    final AdvertisementPageActivity activity;
    /**
     * Read by CountdownTickRunnable on the handler's thread while this task decrements it in the
     * background.
     */
    int remainingSeconds = 0;
    TextView countdownView;

    public AdPageCountdownTask(AdvertisementPageActivity activity, TextView textView, int time) {
        this.activity = activity;
        countdownView = textView;
        remainingSeconds = time;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return countDown(voids);
    }

    protected Boolean countDown(Void... voids) {
        // With time 3, ticks are posted at about 0 s, 1 s and 2 s, and the loop ends after about 3
        // s. A starting value of 0 or less skips straight to the check below.
        while (remainingSeconds > 0) {
            AdvertisementPageActivity.getHandler().post(new CountdownTickRunnable(this));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the count still drops by one.
                e.printStackTrace();
            }
            remainingSeconds--;
        }
        if (!AdvertisementPageActivity.isAdClicked(activity) && remainingSeconds <= 0) {
            Map<String, String> event = new HashMap<String, String>();
            // The event always reports 3, whatever time was passed to the constructor.
            event.put("时间", "3");
            event.put("versionInfo", "skycover");
            AIClickAgent.onEvent(AdvertisementPageActivity.getActivityContext(activity), "广告页面停留时间", "2", event);
            activity.openMainActivity();
        }
        return null;
    }

}
