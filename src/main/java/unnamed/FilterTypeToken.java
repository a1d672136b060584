/*
 * Subclassing TypeToken keeps the generic type List<FilterCategory> at runtime, which lets Gson
 * turn a cached JSON array into FilterCategory objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FilterTypeToken extends TypeToken<List<FilterCategory>> {
    final GroupBuyingFilterFragment fragment;

    FilterTypeToken(GroupBuyingFilterFragment groupbuyingfilterfragment) {
        fragment = groupbuyingfilterfragment;
    }
}
