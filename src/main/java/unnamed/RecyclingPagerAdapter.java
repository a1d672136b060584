package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link android.support.v4.view.PagerAdapter} which implements a view recycling pattern.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** View type of items whose views are not recycled. */
    private static final int IGNORE_ITEM_VIEW_TYPE = -1;

    private final ViewRecycler viewRecycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
        // Java runs this constructor before subclass fields are set, so an overriding
        // getViewTypeCount() must not read instance state. The recycler is sized from its result.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }


    /**
     * Children classes should override this method to create new instances of Views.
     */
    public abstract View createView(int position, View convertView, ViewGroup container);

    /**
     * @return Number of view types the Adapter creates. Default is 1.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * @return the type of View to be created at <code>position</code>
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views move to scrap before the base notification, so pages rebuilt after the data
        // change can reuse them.
        viewRecycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        View scrapView = null;
        // Items of type IGNORE_ITEM_VIEW_TYPE never take views from the recycler, so createView
        // gets a null convertView for them.
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            scrapView = viewRecycler.getScrapView(position, viewType);
        }
        View view = createView(position, scrapView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is computed again from position, so getItemViewType must give the same type
        // here as when the item was instantiated.
        final int viewType = getItemViewType(position);
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            viewRecycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the item object, so identity is the
        // test.
        return view == o;
    }

}
