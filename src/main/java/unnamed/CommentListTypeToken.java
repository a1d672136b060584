/*
 * Gson type token that captures List<CommentItem>, so CommentListOperation can deserialize a typed
 * comment list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<CommentItem>> {

    final CommentListOperation owner;

    CommentListTypeToken(final CommentListOperation commentlistoperation)
    {
        super();
    	owner = commentlistoperation;
    }
}
