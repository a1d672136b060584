package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<GoodsInfo2> readable at runtime so Gson knows the element type.
 */
class GroupBuyingListTypeToken extends TypeToken<List<GoodsInfo2>>{
	final GroupBuyingListOperation self;
	GroupBuyingListTypeToken(GroupBuyingListOperation self) {
		this.self = self;
	}
}
