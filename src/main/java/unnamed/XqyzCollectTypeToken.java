package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson see the full List<CollectionItem> type; owner keeps the
 * operation that created the token.
 */
class XqyzCollectTypeToken extends TypeToken<List<CollectionItem>> {
    final XqyzCollectOperation owner;

    XqyzCollectTypeToken(XqyzCollectOperation xqyzCollectOperation) {
        this.owner = xqyzCollectOperation;
    }
}
