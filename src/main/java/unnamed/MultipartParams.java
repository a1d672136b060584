/*
 * Collects the files for one multipart upload under their part names. The LinkedHashMap keeps
 * insertion order, and a repeated name replaces the earlier file.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The files of one multipart upload, by part name.
 */
public class MultipartParams {

	final Map<String, File> files = new LinkedHashMap<String, File>();

	/**
	 * Throws FileNotFoundException when the file does not exist.
	 */
	public void put(String name, File file) throws FileNotFoundException {
		// A null file also throws, with the message "null".
		if (file == null || !file.exists()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		files.put(name, file);
	}
}
