/*
 * Singleton HTTP client in which every request method first reports an API event, but only when
 * the name is non-empty and the result is positive. It then hands the request to the matching
 * base-client call: GET, POST, PUT, raw POST or JSON POST. Shorter overloads fill the missing
 * headers and handler with null and funnel into the full forms, so the event is logged once per
 * request, before it is sent.
 */
package cn.sharesdk.framework.a;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;

import unnamed.BaseHttpClient;
import unnamed.HttpParam;
import unnamed.RawPayload;
import unnamed.RawResultHandler;
import unnamed.ResultHandler;

public class a extends BaseHttpClient {
    private static a a = null;

    private a() {
    }

    /**
     * Lazily creates the one instance on the first call; later calls return the same object.
     */
    public static a a() {
        if (a == null) {
            a = new a();
        }
        return a;
    }

    /**
     * Skips logging for an empty name or for a result of zero or below, so ("x", 0) sends nothing.
     */
    private void a(String eventAPI, int eventResult) {
        if (!TextUtils.isEmpty(eventAPI) && eventResult > 0) {
            ShareSDK.logApiEvent(eventAPI, eventResult);
        }
    }

    public String a(String uri, ArrayList<HttpParam<String>> clientParams, HttpParam<String> entityParams, String eventAPI, int eventResult) {
        return a(uri, clientParams, entityParams, null, eventAPI, eventResult);
    }

    public String a(String uri, ArrayList<HttpParam<String>> clientParams, HttpParam<String> entityParams, ArrayList<HttpParam<String>> addHeaderList, String eventAPI, int eventResult) {
        return a(uri, clientParams, entityParams, addHeaderList, null, eventAPI, eventResult);
    }

    public String a(String uri, ArrayList<HttpParam<String>> clientParams, HttpParam<String> entityParams, ArrayList<HttpParam<String>> addHeaderList, ResultHandler handler, String eventAPI, int eventResult) {
        a(eventAPI, eventResult);
        return super.httpPost(uri, clientParams, entityParams, addHeaderList, handler);
    }

    /**
     * Sends a GET through the six-argument overload with no extra headers and no result handler.
     */
    public String a(String uri, ArrayList<HttpParam<String>> clientParams, String eventAPI, int eventResult) throws Throwable {
        return a(uri, clientParams, (ArrayList) null, (ResultHandler) null, eventAPI, eventResult);
    }

    public String a(String uri, ArrayList<HttpParam<String>> clientParams, ArrayList<HttpParam<String>> addHeaderList, ResultHandler handler, String eventAPI, int eventResult) throws Throwable {
        a(eventAPI, eventResult);
        return super.httpGet(uri, clientParams, addHeaderList, handler);
    }

    public void a(String uri, ArrayList<HttpParam<String>> clientParams, RawPayload payload, RawResultHandler rawHandler, String eventAPI, int eventResult) {
        a(eventAPI, eventResult);
        // The last base argument is always null here, and nothing is returned to the caller.
        super.rawPost(uri, clientParams, payload, rawHandler, null);
    }

    public String b(String uri, ArrayList<HttpParam<String>> clientParams, HttpParam<String> entityParams, ArrayList<HttpParam<String>> addHeaderList, ResultHandler handler, String eventAPI, int eventResult) throws Throwable {
        a(eventAPI, eventResult);
        return super.httpPut(uri, clientParams, entityParams, addHeaderList, handler);
    }

    public String b(String uri, ArrayList<HttpParam<String>> clientParams, String eventAPI, int eventResult) {
        // The null third argument resolves to the five-argument POST overload. So although it sits
        // beside the GET methods, this sends a POST with no entity, headers or handler.
        return a(uri, clientParams, null, eventAPI, eventResult);
    }

    public String b(String uri, ArrayList<HttpParam<String>> clientParams, ArrayList<HttpParam<String>> addHeaderList, ResultHandler handler, String eventAPI, int eventResult) throws Throwable {
        a(eventAPI, eventResult);
        return super.jsonPost(uri, clientParams, addHeaderList, handler);
    }
}
