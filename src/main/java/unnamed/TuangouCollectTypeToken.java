package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson see the full List<GroupBuyInfo> type; owner keeps the operation
 * that created the token.
 */
class TuangouCollectTypeToken extends TypeToken<List<GroupBuyInfo>> {
    final TuangouCollectOperation owner;

    TuangouCollectTypeToken(TuangouCollectOperation tuangouCollectOperation) {
        this.owner = tuangouCollectOperation;
    }
}
