/*
 * Appends each received image path to the sale activity's imageUrls list, logs the new list size,
 * then hands the list to the image adapter and notifies it so its views redraw with the added
 * image. A repeated path is appended again.
 */
package unnamed;

import com.jalnovia.skycover.activity.SecondMarketSaleActivity;

@SuppressWarnings({"all", "resource"})
public class SecondMarketSaleImagePathCallback implements StringCallback {
    final SecondMarketSaleActivity activity;

    public SecondMarketSaleImagePathCallback(
        SecondMarketSaleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onString(String s) {
        SecondMarketSaleActivity.getImageUrls(activity).add(s);
        AppLog.logVerbose(SecondMarketSaleActivity.getTag(activity), (new StringBuilder("newImagePaths.size()---->")).append(SecondMarketSaleActivity.getImageUrls(activity).size()).toString());
        SecondMarketSaleActivity.getImageAdapter(activity).setImagePaths(SecondMarketSaleActivity.getImageUrls(activity));
        SecondMarketSaleActivity.getImageAdapter(activity).notifyDataSetChanged();
    }
}
