/*
 * Caches the text view of one question child row for reuse.
 */
package unnamed;

import android.widget.TextView;

class ChildViewHolder {

    TextView textView;
}
