/*
 * Returns the raw JSON reply text unparsed, as a CharSequence under the "data" key.
 */
package unnamed;

import android.os.Bundle;

public class TextBundleParser extends JsonDataOperation {

	public TextBundleParser(){
		super(); 
	}
	@Override
	public Bundle parseResponse(String json) {
		Bundle bundle = new Bundle();
		bundle.putCharSequence("data", json);
		return bundle;
	}

}
