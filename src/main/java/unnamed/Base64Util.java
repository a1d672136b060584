package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class Base64Util {

	static Bitmap cachedBitmap = null;

	/**
	 * Decodes the image file at the given path.
	 * 
	 * @param path
	 *            path of image
	 * @return bitmap, or null if it could not be decoded
	 */
	public static Bitmap decodeFile(String path) {
		return decodeFile(path, null);
	}

	/**
	 * Decodes the image file at the given path with the given options, e.g. an inSampleSize to get a thumbnail.
	 * 
	 * @param path
	 *            path of image
	 * @param scale
	 *            decoding options, may be null
	 * @return bitmap, or null if it could not be decoded
	 */
	public static Bitmap decodeFile(String path, BitmapFactory.Options scale) {
		FileInputStream in = null;
		Bitmap bitmap = null;
		try {
			File file = new File(path);
			in = new FileInputStream(file);
			// A null options object decodes at full size with default settings.
			bitmap = BitmapFactory.decodeStream(in, null, scale);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				// If opening the file failed, in is still null, and the resulting exception is
				// swallowed here along with any close error.
				in.close();
			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	/**
	 * Encodes the bitmap as a Base64 PNG string.
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String toBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] byteArray = baos.toByteArray();
		// DEFAULT wraps the output with line breaks every 76 characters.
		return Base64.encodeToString(byteArray, Base64.DEFAULT);
	}

	/**
	 * Converts a uri like file:///sdcard/DCIM/Camera...... into a path below the external storage directory.
	 * Returns null for other uris.
	 * 
	 * @param uri
	 * @return
	 */
	public static String getPathFromUri(Uri uri) {

		String filePath = null;
		String uriPath = Uri.decode(uri.toString());
		String pre1 = "file://" + "/sdcard" + File.separator;
		String pre2 = "file://" + "/mnt/sdcard" + File.separator;
		if (uriPath.startsWith(pre1)) {
			filePath = Environment.getExternalStorageDirectory().getPath() + File.separator
					+ uriPath.substring(pre1.length());
		} else if (uriPath.startsWith(pre2)) {
			filePath = Environment.getExternalStorageDirectory().getPath() + File.separator
					+ uriPath.substring(pre2.length());
		}
		return filePath;
	}

	/**
	 * Queries the _data column of the given uri.
	 * 
	 * @param activity
	 * @param uri
	 *            Uri
	 * @return filepath, or an empty string if none was found
	 */
	public static String getDataColumnPath(Activity activity, Uri uri) {
		Cursor cursor = null;
		String column = "_data";
		String filePath = "";
		String[] projection = { column };
		cursor = activity.managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(column);
			// If there is no row, the result is an empty string, not null.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				filePath = cursor.getString(column_index);
			}
		}
		return filePath;
	}
}
