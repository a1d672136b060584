/*
 * Subclassing TypeToken lets Gson see the full List<AreaCodeItem> type; owner keeps the operation
 * that created the token.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AreacodeListTypeToken extends TypeToken<List<AreaCodeItem>> {
    final AreacodeListOperation owner;

    AreacodeListTypeToken(AreacodeListOperation areacodeListOperation) {
        this.owner = areacodeListOperation;
    }
}
