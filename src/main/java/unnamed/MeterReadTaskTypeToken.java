/*
 * Gson type token for List<MeterReadTask>, used by MeterReadTaskOperation. Its operation field is
 * only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeterReadTaskTypeToken extends TypeToken<List<MeterReadTask>> {

  final MeterReadTaskOperation operation;

  MeterReadTaskTypeToken(MeterReadTaskOperation operation){
    this.operation = operation;
  }
}
