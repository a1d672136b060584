package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of SecurityItem.
class SecurityListTypeToken extends TypeToken<List<SecurityItem>> {
    final SecurityListOperation operation;

    SecurityListTypeToken(SecurityListOperation operation) {
        this.operation = operation;
    }
}
