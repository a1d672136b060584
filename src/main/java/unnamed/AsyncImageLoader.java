/*
 * Loads pictures for list screens in two layers. The instance methods look in the soft-reference
 * cache by full URL; on a miss they start a worker thread together with a handler tied to the
 * ImageCallback. The static fetch methods do the blocking work: they read an existing file under
 * imageDir, or they download the image and save it there. The variants differ only in how the file
 * name is taken from the URL: the text after the last "=", the text after the last "/", the whole
 * URL with its slashes removed, or a name the caller gives.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads drawables on background threads into a per-instance soft-reference cache keyed by the full
 * URL. Results arrive through ImageCallback.
 */
public class AsyncImageLoader {
		
	/**
	 * This is set when the class loads and is not final, so changing it moves every later read and
	 * save. File names are appended directly, so it must end with a separator, or isInImageDir
	 * rejects every name.
	 */
	public static String imageDir = StoragePaths.imageCacheDir;	

	// The adapters reach ImageUtils' loaders through this class.
	public static void displayImageWithStub(ImageView iv, String url, int resid, boolean mem, boolean disc) { ImageUtils.displayImageWithStub(iv, url, resid, mem, disc); }
	public static void loadWithPlaceholder(Context context, ImageView iv, String url, int resid) { ImageUtils.loadWithPlaceholder(context, iv, url, resid); }
	
	/**
	 * The GC may clear these references under memory pressure. A key whose reference is cleared,
	 * or that holds a failed null load, falls through to a fresh load.
	 */
	public HashMap<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * Returns the cached drawable at once, or returns null after starting a background load. A
	 * null return means the result will come through the callback.
	 */
	public Drawable loadImageAsync(final String imageUrl, final ImageCallback callback) {
		if (drawableCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = drawableCache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}

		// Each call starts its own thread, so two calls for the same uncached URL download it
		// twice.
		UrlImageHandler handler = new UrlImageHandler(this, callback, imageUrl);
		new UrlImageThread(this, imageUrl, handler).start();
		
		return null;
	}
	
	/**
	 * Same contract as loadImageAsync. The cache file name is the text after the last "=".
	 */
	public Drawable loadImageAsyncEquals(final String imageUrl, final ImageCallback callback) {
		// The cache key is still the full URL, not the derived file name, so two URLs with the
		// same tail keep separate memory entries while sharing one file on disk.
		if (drawableCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = drawableCache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}

		EqualsImageHandler handler = new EqualsImageHandler(this, callback, imageUrl);
		new EqualsImageThread(this, imageUrl, handler).start();
		
		return null;
	}
	
	/**
	 * Same contract as loadImageAsync. The cache file name is the text after the last "/".
	 */
	public Drawable loadImageAsyncSlash(final String imageUrl, final ImageCallback callback) {
		if (drawableCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = drawableCache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}

		SlashImageHandler handler = new SlashImageHandler(this, callback, imageUrl);
		new SlashImageThread(this, imageUrl, handler).start();
		
		return null;
	}
	
	/**
	 * Never reads the cache and always returns null. The result comes only through the callback.
	 */
	public Drawable loadImageAsyncNamed(final String imageUrl, final String fileName, final ImageCallback callback) {		 

		PairImageHandler handler = new PairImageHandler(this, callback, imageUrl);
		new PairImageThread(this, imageUrl, fileName, handler).start();
		
		return null;
	}
	
	/**
	 * Example: "a?id=x.png" is read from, or saved to, imageDir + "x.png". URLs without "=", or
	 * whose tail resolves outside imageDir, return null.
	 */
	public static Drawable fetchEqualsImage(String imageUrl) {		
		Drawable drawable = null;
		// Example: "a?id=../x.png" resolves outside imageDir, so null is returned without any file
		// access or download.
		if (imageUrl.contains("=") && isInImageDir(imageUrl.substring(imageUrl.lastIndexOf("=") + 1))) {
			File file = new File(imageDir + imageUrl.substring(imageUrl.lastIndexOf("=") + 1));
			// An existing file is used without contacting the server, so a changed image saved
			// under the same name is not fetched again.
			if (file.exists()) {
				drawable = Drawable.createFromPath(imageDir + imageUrl.substring(imageUrl.lastIndexOf("=") + 1));
			} else {
				try {
					InputStream imageStream = (InputStream) new URL(imageUrl).getContent();			
					drawable = Drawable.createFromStream(imageStream, "src");
					imageStream.close();		
					// Assumes the decoded drawable is a BitmapDrawable. If the save throws, the
					// downloaded drawable is still returned.
					AppUtils.saveBitmap(((BitmapDrawable) drawable).getBitmap(), imageUrl.substring(imageUrl.lastIndexOf("=") + 1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return drawable;   
	}
	
	/**
	 * URLs without "/" return null. The file name is the text after the last "/".
	 */
	public static Drawable fetchSlashImage(String imageUrl) {		
		Drawable drawable = null;
		if (imageUrl.contains("/")) {
			File file = new File(imageDir + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
			if (file.exists()) {
				drawable = Drawable.createFromPath(imageDir + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
			} else {
				try {
					InputStream imageStream = (InputStream) new URL(imageUrl).getContent();			
					drawable = Drawable.createFromStream(imageStream, "src");
					imageStream.close();		
					AppUtils.saveBitmap(((BitmapDrawable) drawable).getBitmap(), imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return drawable; 
	}
	
	/**
	 * Always downloads, even if the file already exists. The image is saved only when fileName
	 * resolves inside imageDir.
	 */
	public static Drawable downloadImage(String imageUrl, String fileName) {		
		Drawable drawable = null;
		
		File file = new File(imageDir + fileName);
			try {
				InputStream imageStream = (InputStream) new URL(imageUrl).getContent();			
				drawable = Drawable.createFromStream(imageStream, "src");
				imageStream.close();
				// A rejected name skips only the save; the downloaded drawable is returned anyway.
				if (isInImageDir(fileName)) {
					AppUtils.saveBitmap(((BitmapDrawable) drawable).getBitmap(), fileName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return drawable;   
	}
	
	final Drawable fetchStrippedImage(String imageUrl) {		
		Drawable drawable = null;
		if (imageUrl.contains("/")) {
			String strippedImageUrl = imageUrl.replace("/", "");
			File file = new File(imageDir + strippedImageUrl);
			if (file.exists()) {
				drawable = Drawable.createFromPath(imageDir + strippedImageUrl);
			} else {
				try {
					InputStream imageStream = (InputStream) new URL(imageUrl).getContent();			
					drawable = Drawable.createFromStream(imageStream, "src");
					imageStream.close();		
					AppUtils.saveBitmap(((BitmapDrawable) drawable).getBitmap(), strippedImageUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return drawable;   
	}
	
	/**
	 * Canonical paths resolve "..". Requiring base plus separator as a prefix also rejects sibling
	 * directories such as "imagecache2".
	 */
	private static boolean isInImageDir(String fileName) {
		try {
			// Example: with imageDir "/data/img/", the name "x.png" resolves to "/data/img/x.png"
			// and passes. A name such as "." resolves to "/data/img" itself and fails, because the
			// trailing separator is missing.
			String base = new File(imageDir).getCanonicalPath();
			String target = new File(imageDir + fileName).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			// A path that can't be resolved counts as outside, so the fetch returns null or skips
			// the save.
			return false;
		}
	}
	
}
