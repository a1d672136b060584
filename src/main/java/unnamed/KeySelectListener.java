/*
 * On click, passes the DoorLockInfo fixed at construction to the adapter's KeySelectCallback. The
 * callback is fetched at click time, so a null callback throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.adapter.KeyAdapter;

public class KeySelectListener implements View.OnClickListener {
    final KeyAdapter adapter;
    final DoorLockInfo key;

    public KeySelectListener(final KeyAdapter adapter, final DoorLockInfo key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(final View v) {
        KeyAdapter.getCallback(adapter).onKeySelected(key);
    }
}
