/*
 * Gson type token capturing List<UserCommentInfo> so the suggestion list keeps its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ConsultingGetTypeToken extends TypeToken<List<UserCommentInfo>>{
    final ConsultingGetOperation operation;
    ConsultingGetTypeToken(ConsultingGetOperation operation) {
        this.operation=operation;
    }

};
