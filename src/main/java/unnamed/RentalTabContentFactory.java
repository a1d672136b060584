/*
 * Supplies tab content for RentalCommissionedActivity's TabHost. Every tag gets a new empty View
 * built on the activity, so the tab body shows nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.jalnovia.skycover.activity.RentalCommissionedActivity;

    public class RentalTabContentFactory implements TabHost.TabContentFactory {
      final RentalCommissionedActivity activity;

      public RentalTabContentFactory(RentalCommissionedActivity activity) {
		this.activity = activity;
	}

	@Override
	public View createTabContent(String tag) {
            return new View(activity);
        }
    }
