/*
 * Checks for a newer app version. init stores the context, creates a handler on the main looper
 * and starts a thread that posts a JSON request to the update server. The response head's result
 * code must be 0. The body's data is then parsed into versionData, and its tag decides the
 * outcome: 0 clears the update flag and may toast, while 1 and 2 send messages 0 and 3 to
 * UpdateHandler. Context, handler and versionData are static, so init must run before any request,
 * and a later init replaces them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

	/**
	 * Shared with UpdateHandler and LatestVersionToast, which read it on the main thread.
	 */
	static Context context;
	private static Handler handler;
	/**
	 * Written on the request thread and read later by the handler when it opens the update dialog.
	 */
	static VersionInfo versionData;

	public static void init(Context context) {
		UpdateChecker.context = context;
		// The handler must exist before the thread starts, because requestVersion posts to it.
		initHandler();
		// 启动线程在主线程中弹出更新对话窗口
		new Thread(new UpdateCheckRunnable()).start();
	}

	static void requestVersion(String url) throws IOException {
		String request = buildRequestBody();
		URL requestURL = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) requestURL.openConnection();
		// Both connect and read time out after 5 seconds, raising IOException to
		// UpdateCheckRunnable.
		connection.setConnectTimeout(5 * 1000);
		connection.setReadTimeout(5 * 1000);
		connection.setUseCaches(false); // 不使用Cache
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Content-Length", String.valueOf(request.length()));
		connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		connection.setInstanceFollowRedirects(true);
		DataOutputStream os = new DataOutputStream(connection.getOutputStream());
		os.write(request.getBytes());
		os.close();
		InputStream is;
		// A non-200 response is read from the error stream and parsed the same way. Its head will
		// normally lack result code 0.
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			is = new BufferedInputStream(connection.getInputStream());
		} else {
			is = new BufferedInputStream(connection.getErrorStream());
		}
		String responseString = readStream(is);
		System.out.println("==================");
		System.out.println(responseString);
		JSONObject json;
		try {
			json = new JSONObject(responseString);
			// A response without head is ignored silently.
			if (json.has("head")) {
				String head = json.getString("head");
				Gson responseHead = new Gson();
				int resultCode = responseHead.fromJson(head, ResponseHead.class).getResultcode();
				if (resultCode == 0) {
					String bodyData = json.getString("body");
					JSONObject jsonData = new JSONObject(bodyData);
					String data = jsonData.getString("data");
					versionData = responseHead.fromJson(data, VersionInfo.class);
					String versionTag = versionData.tag;
					// Tag 0 means up to date; other tags besides 1 and 2 do nothing.
					if ("0".equals(versionTag)) {
						AppUtils.saveUpdateFlag(context, false);
						// The toast appears only when the stored context is the settings activity,
						// so checks started elsewhere stay silent.
						if (context.getClass().getName().equals("com.jalnovia.skycover.activity.SettingActivity")) {
							handler.post(new LatestVersionToast());
						}
					} else if ("1".equals(versionTag)) {
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					} else if ("2".equals(versionTag)) {
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static String readStream(InputStream is) {
		// The \A delimiter makes Scanner return the whole stream as one token; an empty stream
		// yields "".
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	private static String buildRequestBody() {
		// Sends type 9 with the app's current version name. The header fragment from AppUtils is
		// placed inside body, after data.
		return "{" + "\"head\":" + "{\"action\":\"update\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"}," + "\"body\":" + "{\"data\":{\"type\":\"9\",\"version\":\"" + AppUtils.getAppVersionName(context) + "\"},"
				+ AppUtils.buildRequestHeader(context) + "}" + "}";
	}

	private static void initHandler() {
		// Built on the context's main looper, so handleMessage runs on the UI thread even though
		// messages come from the request thread.
		handler = new UpdateHandler(context.getMainLooper());
	}

}
