/*
 * Row holder with a name text and an icon image; it also keeps the SecondMarketTypeAdapter passed
 * at construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.adapter.SecondMarketTypeAdapter;

public class MarketTypeViewHolder {
    public TextView nameView;
    public ImageView iconView;

    final SecondMarketTypeAdapter adapter;

    public MarketTypeViewHolder(SecondMarketTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
