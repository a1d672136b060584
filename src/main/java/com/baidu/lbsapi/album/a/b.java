/*
 * Keeps bitmaps as compressed files in one directory and indexes them with an access-ordered map
 * from key to file path, so the map's first entry is the least recently used file. A read checks
 * the map first, then the file named after the key, and adopts that file into the map if it
 * exists. A write compresses the bitmap to that file, registers it, then trims. The entry count b
 * and byte total c are updated on every register and trim and checked against the limits d_3 and
 * e. The public methods lock on the map, so registering and trimming never interleave.
 */
package com.baidu.lbsapi.album.a;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 文件缓存类
 * 
 */
public class b {
	private static final FilenameFilter i = new c();
	private final int d_3 = 682;
	private long e = 2097152;
	private int b = 0;
	private int c = 0;
	private Bitmap.CompressFormat f_2 = Bitmap.CompressFormat.JPEG;
	private int g = 70;
	private final Map<String, String> h;
	private final File a;

	private b(File cacheDir, long maxSize) {
		// The third argument (true) makes get and put move an entry to the end. Iteration
		// therefore starts at the least recently used entry, which is what a() evicts.
		h = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));
		this.a = cacheDir;
		this.e = maxSize;
	}

	/**
	 * Creates the directory if it is missing. Returns null unless it is a writable directory and
	 * f.a reports more than size for it, so callers must handle null.
	 */
	public static b a(Context ctx, File appCacheDir, long size) {
		if (!appCacheDir.exists()) {
			appCacheDir.mkdir();
		}

		if (appCacheDir.isDirectory() && appCacheDir.canWrite() && f.a(appCacheDir) > size) {
			return new b(appCacheDir, size);
		}

		return null;
	}

	public static String a(File cacheDir, String key) {
		String filePath = null;

		try {
			// '*' is stripped and the rest URL-encoded; for example, key "a b*c" becomes
			// "cache_a+bc". The method returns null if UTF-8 encoding throws.
			filePath = cacheDir.getAbsolutePath() + File.separator + "cache_" + URLEncoder.encode(key.replace("*", ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		return filePath;
	}

	// 每次最多删除4个最久未用的缓存文件
	private void a() {
		int tryCount = 0;
		while (tryCount < 4) {
			tryCount++;
			// Stops once the count is within 682 entries and the byte total is within e. Otherwise
			// the eldest file is evicted.
			if (b <= d_3 && c <= e) {
				break;
			}

			Map.Entry<String, String> eldest = h.entrySet().iterator().next();

			File eldestFile = new File(eldest.getValue());
			// The length must be read before delete, because a deleted file reports 0 and c would
			// not shrink.
			long size = eldestFile.length();

			h.remove(eldest.getKey());
			eldestFile.delete();

			b = h.size();
			c -= size;
		}
	}

	private void a(String key, String file) {
		h.put(key, file);
		b = h.size();
		c += (int) new File(file).length();
	}

	private boolean a(Bitmap bitmap, String file) throws IOException {
		BufferedOutputStream os = null;

		try {
			os = new BufferedOutputStream(new FileOutputStream(file), 8 * 1024);
			return bitmap.compress(f_2, g, os);
		} finally {
			if (os != null) {
				os.close();
			}
		}
	}

	public Bitmap a(String key) {
		synchronized (h) {
			Bitmap rst = null;
			String file = h.get(key);
			if (file != null) {// 内存缓存中存在
				// A hit still goes through get, so it also refreshes the entry's recency. Reading
				// relies on d.a().c() being set by d.a(int, int) first.
				rst = d.a().c().a(file);
			} else {
				// If the key is not indexed, a file with the matching name left in the directory
				// is registered and used.
				String existingFile = a(a, key);
				if (new File(existingFile).exists()) {
					a(key, existingFile);
					rst = d.a().c().a(existingFile);
				}
			}

			return rst;
		}
	}

	public void a(String key, Bitmap bitmap) {
		synchronized (h) {
			// An existing key is never overwritten. A failed compression or an IO error leaves the
			// map and counters unchanged.
			if (h.get(key) == null) {
				String file;
				try {
					file = a(a, key);
					if (a(bitmap, file)) {
						a(key, file);
						a();
					}
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
		}
	}
}
