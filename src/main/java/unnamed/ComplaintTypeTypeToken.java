/*
 * Gson type token capturing List<ComplaintType> so the type list keeps its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ComplaintTypeTypeToken extends TypeToken<List<ComplaintType>>{
    final ComplaintTypeOperation operation;
    ComplaintTypeTypeToken(ComplaintTypeOperation operation) {
        this.operation=operation;
    }

};
