/*
 * Tab content factory for MainActivity that returns a new empty View for every tag, so the tabs
 * themselves carry no content view.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.jalnovia.skycover.activity.MainActivity;

public class TabContentCreator implements TabHost.TabContentFactory {
    final MainActivity activity;

    public TabContentCreator(final MainActivity activity) {
	this.activity = activity;
    }

    @Override
    public View createTabContent(final String tag) {
	return new View(this.activity);
    }
}
