// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers. Sends the request with HttpURLConnection.
package com.foxykeep.datadroid.network;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * One HTTP request. POST (the default) sends the post text as UTF-8, or else the parameters
 * form-encoded; GET sends the parameters in the query.
 */
public final class NetworkConnection {

    /** System property that, when set (e.g. http://127.0.0.1:8765), replaces the scheme, host and port of every url. */
    public static final String SERVER_PROPERTY = "skycover.server";

    public enum Method {
        GET, POST
    }

    /** The reply of a 2xx request. */
    public static final class ConnectionResult {
        public final String body;

        ConnectionResult(String body) {
            this.body = body;
        }
    }

    private final String mUrl;
    private Method mMethod = Method.POST;
    private String mPostText;
    private HashMap<String, String> mParameters;
    private HashMap<String, String> mHeaderList;

    public NetworkConnection(Context context, String url) {
        mUrl = url;
    }

    /**
     * The url with its scheme, host and port replaced by the skycover.server property, path and
     * query kept; the url as is when the property is unset.
     */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(server));
    }

    public void setMethod(Method method) {
        mMethod = method;
    }

    /** The POST body, sent as UTF-8 (JSON unless the header list says otherwise). */
    public void setPostText(String postText) {
        mPostText = postText;
    }

    public void setParameters(HashMap<String, String> parameters) {
        mParameters = parameters;
    }

    /** Request headers, set after (so overriding) the default Content-Type. */
    public void setHeaderList(HashMap<String, String> headerList) {
        mHeaderList = headerList;
    }

    /** Callers always enable it; certificates are always validated here. */
    public void setSslValidationEnabled(boolean enabled) {
    }

    /**
     * Sends the request and returns the reply; throws ConnectionException with the HTTP status on
     * a non-2xx reply, or with -1 when the server cannot be reached.
     */
    public ConnectionResult execute() {
        HttpURLConnection connection = null;
        try {
            String query = encode(mParameters);
            String url = resolve(mUrl);
            if (mMethod == Method.GET && query.length() > 0) {
                url += (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(mMethod.name());
            byte[] body = null;
            if (mMethod == Method.POST) {
                if (mPostText != null) {
                    body = mPostText.getBytes("UTF-8");
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                } else {
                    body = query.getBytes("UTF-8");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                }
            }
            if (mHeaderList != null) {
                for (Map.Entry<String, String> header : mHeaderList.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new ConnectionException("HTTP " + status + " from " + url, status);
            }
            return new ConnectionResult(read(connection.getInputStream()));
        } catch (IOException e) {
            throw new ConnectionException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(HashMap<String, String> parameters) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (parameters != null) {
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=');
                if (parameter.getValue() != null) {
                    sb.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
