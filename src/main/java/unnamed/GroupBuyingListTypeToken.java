package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<GroupBuyingDeal> readable at runtime so Gson knows the element type.
 */
class GroupBuyingListTypeToken extends TypeToken<List<GroupBuyingDeal>>{
	final GroupBuyingListOperation self;
	GroupBuyingListTypeToken(GroupBuyingListOperation self) {
		this.self = self;
	}
}
