/*
 * Reacts to swipe-list events on the user's business list. Tapping the revealed back view closes
 * any open items, and tapping the front view searches by that company's id. Opening or closing an
 * item records a pending position on the activity. Every other callback only writes a debug log.
 */
package unnamed;

import android.util.Log;

import com.jalnovia.skycover.activity.ConvenienceMyBusinessActivity;

public class MyBusinessSwipeListener extends SwipeItemEventListener {
    final ConvenienceMyBusinessActivity activity;

    public MyBusinessSwipeListener(ConvenienceMyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickBackView(int position) {
        Log.d(activity.TAG, "onClickBackView:" + position);
        ConvenienceMyBusinessActivity.getSwipeListView(activity).closeOpenedItems();
    }

    @Override
    public void onClickFrontView(int position) {
        activity.statusEnum = LoadingType.LOADING_DATA;
        // The list position is one more than the company index, so a tap at position 1 reads the
        // first company. The status is set to LOADING_DATA before the search.
        ConvenienceMyBusinessActivity.searchCompanies(activity,
                ((Company) ConvenienceMyBusinessActivity.getCompanyInfos(activity).get(position - 1)).getbId());
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
        Log.d(activity.TAG, "onDismiss");
    }

    @Override
    public void onListChanged() {
        Log.d(activity.TAG, "onListChanged");
    }

    @Override
    public void onMove(int position, float x) {
        Log.d(activity.TAG, "onMove:" + position + "," + x);
    }

    @Override
    public void onStartOpen(int position, int action, boolean right) {
        Log.d(activity.TAG, "onStartOpen:" + position + "," + action + "," + right);
    }

    @Override
    public void onStartClose(int position, boolean right) {
        Log.d(activity.TAG, "onStartClose:" + position + "," + right);
    }

    @Override
    public void onClosed(int position, boolean fromRight) {
        // Closing any item resets the pending position to -100, whichever item it was.
        ConvenienceMyBusinessActivity.setPendingPosition(activity, -100);
        Log.d(activity.TAG, "onClosed:" + position + "," + fromRight);
    }

    @Override
    public void onOpened(int position, boolean toRight) {
        Log.d(activity.TAG, "onOpened:" + position + "," + toRight);
        // Opening stores the position minus one, the same offset used for front-view taps, so
        // opening row 3 records 2.
        ConvenienceMyBusinessActivity.setPendingPosition(activity, position - 1);
    }

    @Override
    public void onChoiceStarted() {
        Log.d(activity.TAG, "onChoiceStarted");
    }

    @Override
    public void onChoiceEnded() {
        Log.d(activity.TAG, "onChoiceEnded");
    }

    @Override
    public void onFirstListItem() {
        Log.d(activity.TAG, "onFirstListItem");
    }

    @Override
    public void onLastListItem() {
        Log.d(activity.TAG, "onLastListItem");
    }

    @Override
    public void onChoiceChanged(int position, boolean selected) {
        Log.d(activity.TAG, "onChoiceChanged:" + position + ", " + selected);
    }

}
