/*
 * Returns the absolute path of the primary external storage directory that Environment reports.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class ExternalStorageUtil {
	
	public static String getExternalStoragePath() {
		File file = Environment.getExternalStorageDirectory();
		String absolutePath = file.getAbsolutePath();
		return absolutePath;
	}
	
}
