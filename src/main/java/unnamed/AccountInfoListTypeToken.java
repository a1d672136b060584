package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<AccountInfo> at runtime so Gson can build that element type.
 */
class AccountInfoListTypeToken extends TypeToken<List<AccountInfo>> {
    final HomeFragment fragment;


    AccountInfoListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
