/*
 * Handles a payment result that arrives as message code 1, with the raw result string in obj. The
 * string is parsed into a status code. Status 9000 switches the order-detail screen to a paid
 * state and reports the payment to the server. Status 8000 means the result is still being
 * confirmed, and any other status is shown as a failure. All other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayResultHandler extends Handler {

    final MyGoodsOrderDetailActivity orderDetailActivity;

    public PayResultHandler(MyGoodsOrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be a String; any other type throws a ClassCastException at this
                // cast.
                PaymentResult payResult = new PaymentResult((String) msg.obj);

                // 获取交易状态码
                payResult.parseResult();
                // A null status matches neither code below and so ends in the failure toast.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(orderDetailActivity, "支付成功",
                            Toast.LENGTH_SHORT).show();
                    //修改订单详情页面的状态数据
                    String payment = MyGoodsOrderDetailActivity.getTotalPrice(orderDetailActivity) + "";
                    // The pay time comes from the device clock when this message is handled, not
                    // from the result string. The same value is sent twice in the request below.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    String payTime = format.format(date);
                    // The button is disabled and relabelled before the request starts, so this
                    // screen offers no second payment.
                    MyGoodsOrderDetailActivity.getPayButton(orderDetailActivity).setEnabled(false);
                    MyGoodsOrderDetailActivity.getPayButton(orderDetailActivity).setText("已支付");
                    MyGoodsOrderDetailActivity.getOrderStatusText(orderDetailActivity).setText(orderDetailActivity.dealState);
                    MyGoodsOrderDetailActivity.getPayStateText(orderDetailActivity).setText("已支付 待发货");
                    // The payment-type choices and the pay bar are hidden, leaving only the new
                    // status texts.
                    MyGoodsOrderDetailActivity.getPayTypeGroup(orderDetailActivity).setVisibility(View.GONE);
                    MyGoodsOrderDetailActivity.getPayBar(orderDetailActivity).setVisibility(View.GONE);
                    // The request sends the order number, total price, pay time and user id, or an
                    // empty string if there is none, along with fixed values. The screen already
                    // shows paid before any reply comes back.
                    orderDetailActivity.launchRequest(RequestFactory.submitPayResult(
                            MyGoodsOrderDetailActivity.getOrderNumber(orderDetailActivity),
                            MyGoodsOrderDetailActivity.getTotalPrice(orderDetailActivity),
                            payTime, AppUtils.getUserIdOrEmpty(orderDetailActivity),
                            "", "", payTime, "0", "",
                            "1", orderDetailActivity));

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(orderDetailActivity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(orderDetailActivity, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
