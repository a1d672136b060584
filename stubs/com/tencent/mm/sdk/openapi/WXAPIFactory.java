// Stand-in for the WeChat SDK: WeChat is not installed here. A pay request is kept, and its answer
// (delivered by handleIntent when the intent carries EXTRA_COMMAND_TYPE) is "cancelled", unless a
// test has called setPaidForTest(true).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

    private static boolean paidForTest;
    private static BaseReq lastReq;

    /** For tests only: makes the following WeChat Pay answers succeed (true) or be cancelled (false). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static BaseReq getLastReq() {
        return lastReq;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always false here, unlike the SDK, which reports whether WeChat is on the
                // device.
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only kept here; the SDK passes the request on to WeChat.
                lastReq = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                    return false;
                }
                int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
                handler.onResp(new BaseResp(type, paidForTest ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL));
                return true;
            }
        };
    }
}
