/*
 * Runnable that resolves one URL to a bitmap. It asks a.a() first, and only on a null result
 * downloads the URL, decodes it and passes the result to a.a(). Any bitmap it obtains is then
 * stored in com.baidu.lbsapi.album.a.a.b.a() and handed to the callback. The URL is removed from
 * the loader's pending map d in every case.
 */
package com.baidu.lbsapi.album.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.lbsapi.album.a.a.a;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class d$b implements Runnable {
	final d a_3;
	private String b_3;
	private d$a c;
	
	d$b(d loader, String url, d$a callback) {
		this.a_3 = loader;
		this.b_3 = url;
		this.c = callback;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = a.a().a(b_3);

		if (bitmap == null) {
			f.a();
			//load pic from network
			HttpURLConnection conn = null;
			try {
				URL urlObj = new URL(b_3);
				conn = (HttpURLConnection) urlObj.openConnection();
				conn.setConnectTimeout(5000);
				// Only HTTP 200 is decoded. Any other code, a decode failure or an exception
				// leaves bitmap null, so the callback is never invoked for that request.
				if (conn.getResponseCode() == 200) {
					InputStream in = new BufferedInputStream(conn.getInputStream(), 8 * 1024);
					bitmap = BitmapFactory.decodeStream(in);
					if (bitmap != null) {
						a.a().a(b_3, bitmap);
					}
					in.close();
				}
			} catch (Exception e) {
				a_3.d.remove(b_3);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		if (bitmap != null) {
			//缓存
			com.baidu.lbsapi.album.a.a.b.a().a(b_3, bitmap);
			if (c != null) {
				c.a(bitmap);
			}
		}

		a_3.d.remove(b_3);
	}
}
