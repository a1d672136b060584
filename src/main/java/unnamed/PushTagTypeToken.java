/*
 * Lets Gson map a single JSON object onto PushTag.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class PushTagTypeToken extends TypeToken<PushTag>{
	
}
