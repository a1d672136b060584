/*
 * A Gson type token for List<DoorLockInfo>, used to parse the key list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

 class KeyListTypeToken extends TypeToken<List<DoorLockInfo>>{
	 
}
