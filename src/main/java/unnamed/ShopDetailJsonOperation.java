/*
 * Uses the JsonDataOperation request flow and decodes the whole response text with Gson into a
 * ShopDetail, stored under "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class ShopDetailJsonOperation extends JsonDataOperation {
    @Override
    public Bundle parseResponse(String response) {
        Bundle resultBundle = new Bundle();
        Gson gson = new Gson();
        ShopDetail data = gson.fromJson(response,ShopDetail.class);
        resultBundle.putSerializable("data",data);
        return resultBundle;
    }
}
