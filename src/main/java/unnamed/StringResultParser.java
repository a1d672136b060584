/*
 * Wraps the raw response text, unparsed, in a new Bundle under the key "data".
 */
package unnamed;

import android.os.Bundle;

public class StringResultParser extends JsonDataOperation {

	@Override
	public Bundle parseResponse(String responseString) {
		 Bundle bundle = new Bundle();
         bundle.putCharSequence("data", responseString);
         return bundle;
	}

}
