/*
 * Stores strings as Base64-encoded UTF-8 text in files under StoragePaths.cacheDir, one file per
 * key. Each file is named by the lowercase hex MD5 of its key, so any key maps to a fixed
 * 32-character name. writeCache encodes and writes the text. readCache decodes whatever file
 * exists, while readFreshCache returns content only if it was modified within the last 24 hours
 * and otherwise removes it through deleteCache. Paths are built by plain concatenation, so files
 * land inside cacheDir only when it ends with a separator; call ensureDir before writing so the
 * directory exists.
 */
package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CacheFiles {

	/**
	 * 缓存文件夹是否存在，或创建缓存文件夹
	 * @return 文件夹已存在或创建成功返回true
	 */
	public static boolean ensureDir() {
		// Returns true straight away when the path exists; otherwise it returns mkdirs' result,
		// which is false if any part of the path couldn't be created.
		File f = new File(StoragePaths.cacheDir);
		if (!f.exists()) {
			return f.mkdirs();
		}
		return true;
	}

	/**
	 * 把文件名加密成MD5
	 */
	public static String md5(String name) {

		// Stays null if the digest or the UTF-8 encoding is unavailable, and that null is what
		// gets returned.
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(name.getBytes("UTF-8"));
			byte[] resultBytes = md.digest();

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < resultBytes.length; i++) {
				// Masking with 0xFF turns the signed byte into 0–255, so a byte such as -1 becomes
				// "ff" rather than a negative's long hex form. A value such as 0x0A gives "a" and
				// gets a leading zero, keeping two characters per byte and 32 for the 16-byte
				// digest.
				String str = Integer.toHexString(resultBytes[i] & 0xFF);
				if (str.length() == 1) {
					sb.append("0" + str);
				} else {
					sb.append(str);
				}
			}

			result = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 从缓存文件读取字符串输出
	 */
	public static String readFreshCache(String name) throws IOException {

		String fileName = md5(name);
		// The age test that follows compares against 24 * 3600 * 1000 = 86,400,000 ms. A file
		// written 25 hours ago fails it and is deleted, while one written 23 hours ago is read
		// back.
		File f = new File(StoragePaths.cacheDir + fileName);

		// 24小时之内的缓存就返回该缓存
		if (f.exists() && (System.currentTimeMillis() - f.lastModified() < 24 * 3600 * 1000)) {

			// 获取文件内容
			FileInputStream fis = new FileInputStream(f);
			try {
			byte[] contents = new byte[(int) f.length()];
			// Read in the file
			int offset = 0;
			// A single read may return fewer bytes than asked, so the loop keeps reading until the
			// buffer is full or the stream ends.
			for (int read; (offset < contents.length)
					&& ((read = fis.read(contents, offset, contents.length - offset)) >= 0); offset += read)
				;

			// 解码后返回
			return new String(Base64.decode(contents, Base64.DEFAULT), "UTF-8");
			} finally {
				fis.close();
			}

		} else {
			// 缓存不存在或已过期，删除缓存文件
			deleteCache(name);
		}

		// Null means no fresh entry; when the file was missing or stale, the delete has already
		// run.
		return null;
	}

	/**
	 * 存入字符串到缓存文件
	 */
	public static void writeCache(String name, String contents) {
		// Writes are skipped silently when storage isn't mounted, while the read methods don't
		// check this flag.
		if (!StoragePaths.sdCardMounted) return;

		String fileName = md5(name);
		File cacheFile = new File(StoragePaths.cacheDir + fileName);
		try {
			// Opening the stream truncates any existing file, so a rewrite replaces the value and
			// resets its modification time, restarting the 24-hour window. Errors are only
			// printed, and the caller gets no signal.
			FileOutputStream outStream = new FileOutputStream(cacheFile);
			outStream.write(Base64.encode(contents.getBytes("UTF-8"), Base64.DEFAULT));
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取缓存文件输出字符串
	 */
	public static String readCache(String name) throws IOException {

		String fileName = md5(name);
		File f = new File(StoragePaths.cacheDir + fileName);

		// No age check here, so stale content is returned and left on disk.
		if (f.exists()) {
			// 获取文件内容
			FileInputStream fis = new FileInputStream(f);
			try {
			byte[] contents = new byte[(int) f.length()];
			// Read in the file
			int offset = 0;
			for (int read; (offset < contents.length)
					&& ((read = fis.read(contents, offset, contents.length - offset)) >= 0); offset += read)
				;

			// 解码后返回
			return new String(Base64.decode(contents, Base64.DEFAULT), "UTF-8");
			} finally {
				fis.close();
			}
		}
		return null;
	}

	/**
	 * 删除缓存文件
	 */
	public static boolean deleteCache(String name) {
		String fileName = md5(name);
		File f = new File(StoragePaths.cacheDir + fileName);
		// False covers both a missing file and a failed delete.
		if (f.exists()) {
		    return f.delete();
		}
        return false;
	}
	
}
