/*
 * Subclassing TypeToken captures List<FilterCategory> at runtime so Gson parses each list entry
 * into a FilterCategory.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GroupBuyingSortTypeToken extends TypeToken<List<FilterCategory>>{
	final GroupBuyingSortOperation self;
	GroupBuyingSortTypeToken(GroupBuyingSortOperation self) {
		this.self = self;
	}
}
