/*
 * Fetches payment post data off the UI thread and opens AiPayActivity with it. The first argument
 * given to execute() goes to PropertyFeeDetailActivity.fetchContent on a worker thread in
 * doInBackground. The returned text reaches handleResponse on the UI thread through onPostExecute.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ai.aipay.AiPayActivity;
import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.PropertyFeeDetailActivity;

public class AiPayTask extends AsyncTask<String, String, String> {

    final PropertyFeeDetailActivity activity;

    private AiPayTask(PropertyFeeDetailActivity activity) {
        this.activity = activity;
    }

    public AiPayTask(PropertyFeeDetailActivity activity, PropertyFeeDetailAccessor accessor) {
        this(activity);
    }

    protected String doInBackground(String... paramsArgs) {
        String resultValue = requestPayUrl(paramsArgs);
        return resultValue;
    }

    protected void onPostExecute(String resultValue) {
        handleResponse(resultValue);
    }

    /**
     * Only the first argument is read, so execute() must be given at least one.
     */
    protected String requestPayUrl(String... paramsArgs) {
        return PropertyFeeDetailActivity.fetchContent(activity, paramsArgs[0]);
    }

    /**
     * The pay button is re-enabled on both paths. An empty result only shows a toast. Any other
     * text becomes the postData extra, and request code 100 lets the activity recognise the reply.
     */
    protected void handleResponse(String resultValue) {
        Toast.makeText(activity, "完成请求..正在处理返回结果", Toast.LENGTH_SHORT).show();
        activity.findViewById(R.id.btn_go_pay).setEnabled(true);
        if (resultValue.length() == 0) {
            Toast.makeText(activity, "url错误", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("返回的内容：" + resultValue);
            Intent localIntent = new Intent(activity, AiPayActivity.class);
            localIntent.putExtra("postData", resultValue);
            localIntent.putExtra("url", "https://www.hongpay.com.cn/hongpay/aiAppPay.do");
            activity.startActivityForResult(localIntent, 100);
        }
    }
}
