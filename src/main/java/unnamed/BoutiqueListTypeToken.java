/*
 * Subclassing TypeToken lets Gson see the full List<AppInfo> type; owner keeps the operation that
 * created the token.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BoutiqueListTypeToken extends TypeToken<List<AppInfo>> {
    final BoutiqueListOperation owner;

    BoutiqueListTypeToken(BoutiqueListOperation boutiqueListOperation) {
        this.owner = boutiqueListOperation;
    }
}
