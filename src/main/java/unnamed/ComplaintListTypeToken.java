package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token capturing List<ComplaintInfo> so the complaint list keeps its element type.
 */
class ComplaintListTypeToken extends TypeToken<List<ComplaintInfo>>{
    final ComplaintListOperation operation;
    ComplaintListTypeToken(ComplaintListOperation operation) {
        this.operation=operation;
    }
};
