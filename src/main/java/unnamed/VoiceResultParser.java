/*
 * Joins recognition JSON into text by taking the first candidate w of each cw array under ws, so
 * {"ws":[{"cw":[{"w":"a"}]},{"cw":[{"w":"b"}]}]} gives "ab". On any parse error the stack trace is
 * printed and the words gathered so far are returned.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceResultParser {

	public static String parseResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json);
			JSONObject root = new JSONObject(tokener);
			JSONArray ws = root.getJSONArray("ws");
			for (int i = 0; i < ws.length(); i++) {
				JSONObject synObject = ws.getJSONObject(i);
				JSONArray items = synObject.getJSONArray("cw");
				JSONObject wObj = items.getJSONObject(0);
				String word = wObj.getString("w");
				ret.append(word);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
