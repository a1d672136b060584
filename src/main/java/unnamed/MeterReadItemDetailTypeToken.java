/*
 * Gson type token for List<HouseDataContainer>, consumed by MeterReadItemDetailOperation. The held
 * operation reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MeterReadItemDetailTypeToken extends TypeToken<List<HouseDataContainer>> {

  final MeterReadItemDetailOperation operation;

  MeterReadItemDetailTypeToken(MeterReadItemDetailOperation operation){
    this.operation = operation;
  }
}
