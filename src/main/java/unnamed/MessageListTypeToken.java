/*
 * Gson type token for List<Notice>, used by MessageListOperation to read the notice list. The
 * stored operation reference is not read here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageListTypeToken extends TypeToken<List<Notice>> {

  final MessageListOperation operation;

  MessageListTypeToken(MessageListOperation operation){
    this.operation = operation;
  }
}
