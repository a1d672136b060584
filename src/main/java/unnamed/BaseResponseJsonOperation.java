/*
 * Uses the JsonDataOperation request flow and decodes the whole response text with Gson into a
 * BaseResponse, stored under "data".
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

public class BaseResponseJsonOperation extends JsonDataOperation {

    @Override
    public Bundle parseResponse(String response) {
        Bundle resultBundle = new Bundle();
        Gson gson = new Gson();
        BaseResponse data = gson.fromJson(response, BaseResponse.class);
        resultBundle.putSerializable("data", data);
        return resultBundle;
    }
}
