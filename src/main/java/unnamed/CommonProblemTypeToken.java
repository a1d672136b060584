/*
 * Gson type token fixing the element type, so getType() yields List<QuestionInfo> for list
 * parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommonProblemTypeToken extends TypeToken<List<QuestionInfo>>{
    final CommonProblemOperation operation;
    CommonProblemTypeToken(CommonProblemOperation operation) {
        this.operation=operation;
    }

};
