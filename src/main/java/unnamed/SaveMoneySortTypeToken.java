package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of CategoryItem.
class SaveMoneySortTypeToken extends TypeToken<List<CategoryItem>> {
    final SaveMoneySortOperation operation;

    /**
     * The subclass keeps List<CategoryItem> readable at runtime. The operation field is never read
     * here.
     */
    SaveMoneySortTypeToken(SaveMoneySortOperation operation) {
        this.operation = operation;
    }
}
