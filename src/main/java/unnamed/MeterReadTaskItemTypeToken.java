/*
 * Gson type token for List<MeterReadTaskItem>, used by MeterReadTaskItemOperation. The operation
 * field is only assigned.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeterReadTaskItemTypeToken extends TypeToken<List<MeterReadTaskItem>> {

  final MeterReadTaskItemOperation operation;

  MeterReadTaskItemTypeToken(MeterReadTaskItemOperation operation){
    this.operation = operation;
  }
}
