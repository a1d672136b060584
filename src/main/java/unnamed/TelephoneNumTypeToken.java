/*
 * Captures the generic type List<AccountInfo> so that Gson can deserialise the telephone-number
 * list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/* package */class TelephoneNumTypeToken extends TypeToken<List<AccountInfo>> {
    final TelephoneNumOperation telephoneNumOperation;

    TelephoneNumTypeToken(TelephoneNumOperation telephoneNumOperation) {
        this.telephoneNumOperation = telephoneNumOperation;
    }

}
