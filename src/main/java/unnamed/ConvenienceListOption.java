/*
 * An option that pairs a label with an integer code. Only the label is exposed, and it is what the
 * option adapter displays.
 */
package unnamed;

import com.jalnovia.skycover.activity.ConvenienceListActivity;

public class ConvenienceListOption {
    final ConvenienceListActivity activity;
    private String text;
    private int code;

    public ConvenienceListOption(ConvenienceListActivity activity, String text, int code) {
        this.activity = activity;
        this.text = text;
        this.code = code;
    }

    public String getText() {
        return text;
    }
}
