/*
 * Gson type token that captures List<CategoryItem> so cached filter JSON can be parsed into
 * category items.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FilterItemListType extends TypeToken<List<CategoryItem>> {
	final SaveMoneyFilterFragment fragment;

	FilterItemListType(SaveMoneyFilterFragment fragment) {
		this.fragment = fragment;
	}
}
