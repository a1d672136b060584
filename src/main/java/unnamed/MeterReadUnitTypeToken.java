/*
 * Gson type token for List<MeterReadUnit>, used by MeterReadUnitOperation. The operation field is
 * only assigned.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeterReadUnitTypeToken extends TypeToken<List<MeterReadUnit>> {

  final MeterReadUnitOperation operation;

  MeterReadUnitTypeToken(MeterReadUnitOperation operation){
    this.operation = operation;
  }
}
