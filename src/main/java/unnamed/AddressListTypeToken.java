/*
 * Subclass of TypeToken so Gson can read List<AddressItem> at runtime; owner is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressItem>> {
    final AddressListOperation owner;

    AddressListTypeToken(AddressListOperation owner) {
        this.owner = owner;
    }
}
