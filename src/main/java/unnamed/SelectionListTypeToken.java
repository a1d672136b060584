/*
 * Subclass of TypeToken so Gson can read List<ContentBatch> at runtime; owner is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SelectionListTypeToken extends TypeToken<List<ContentBatch>> {
    final SelectionListOperation owner;

    SelectionListTypeToken(SelectionListOperation owner) {
        this.owner = owner;
    }
}
