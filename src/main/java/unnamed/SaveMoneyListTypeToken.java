package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of PartnerAdInfo.
class SaveMoneyListTypeToken extends TypeToken<List<PartnerAdInfo>> {
    final SaveMoneyListOperation operation;

    /**
     * The subclass keeps List<PartnerAdInfo> readable at runtime. The operation field is never
     * read here.
     */
    SaveMoneyListTypeToken(SaveMoneyListOperation operation) {
        this.operation = operation;
    }
}
