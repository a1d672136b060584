/*
 * Builds the app's storage paths once, when the class loads: the external storage directory when
 * mounted, otherwise "/mnt/sdcard", and then each path is that root plus appDir and a subfolder.
 */
package unnamed;

import android.os.Environment;

public class StoragePaths {
	public static boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	/**
	 * Fields are not final, but the derived paths are fixed in the static block, so changing
	 * appDir later does not rebuild them.
	 */
	public static String appDir = "/Skycover";
	public static String storageRoot;
	public static String cacheDir;
	public static String imageCacheDir;
	public static String dcimDir;
	public static String portraitDir;
	public static String cacheLogFile;
	
	static {
		if (sdCardMounted) {
			storageRoot = Environment.getExternalStorageDirectory().toString();
		} else {
			storageRoot = "/mnt/sdcard";
		}
		cacheDir = storageRoot + appDir + "/itkt/cache/";
		imageCacheDir = storageRoot + appDir + "/imagecache/";
		dcimDir = storageRoot + appDir + "/DCIM";
		portraitDir = storageRoot + appDir + "/Portrait/";
		cacheLogFile = cacheDir + "cache.log";
		
		// Runs last, after every path field has been assigned.
		CacheFiles.ensureDir();
	}
}
