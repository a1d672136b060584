/*
 * Pages through organizations, creating a BuildingContactFragment for each OrgInfo. A fragment is
 * shown when its page is instantiated and hidden when the page is destroyed. Each of these is a
 * separate transaction on the same FragmentManager.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<OrgInfo> fragments;
    private FragmentManager fragmentManager;

    public FragmentListPagerAdapter(FragmentManager fm, List<OrgInfo> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built only when the base class finds none already added for this
        // position.
        return BuildingContactFragment.newInstance(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // super.destroyItem is not called, so the fragment stays added to the FragmentManager and
        // is only hidden.
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }
}
