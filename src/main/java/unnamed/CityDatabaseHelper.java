/*
 * Opens the app's SQLite database at version 1 through SQLiteOpenHelper. createDataBase has to run
 * before the first getReadableDatabase or getWritableDatabase call, so that the asset copy, not
 * onCreate, supplies the file. On a copied file, onCreate's IF NOT EXISTS statements leave the
 * existing tables as they are.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's prebuilt database (asset city.db): table city (id, name, pinyin) for the city picker,
 * and table notice (id, content, shouyecontent) caching replies per cell. Without the asset the
 * tables are created empty.
 */
public class CityDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "city.db";
	private final Context context;

	public CityDatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/** Copies the asset unless the database is already there. */
	public void createDataBase() throws IOException {
		// Only the file's existence is checked, so an outdated or partly written file is kept.
		if (!context.getDatabasePath(DB_NAME).exists()) {
			copyDataBase();
		}
	}

	/**
	 * Same method with different capitalisation; the two names behave identically.
	 */
	public void createDatabase() throws IOException {
		createDataBase();
	}

	/** Replaces the database file with the asset; throws when the asset is missing. */
	public void copyDataBase() throws IOException {
		// The asset is opened before the target file is created, so a missing asset throws without
		// touching an existing database.
		InputStream in = context.getAssets().open(DB_NAME);
		try {
			File file = context.getDatabasePath(DB_NAME);
			// Creates the databases directory, which may not exist yet on a fresh install.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// Copies in 8 KB chunks until read returns -1. Only n bytes of each chunk are
				// written, because the last read is usually short.
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				// The nested finally blocks close both streams even when a read or write throws.
				out.close();
			}
		} finally {
			in.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS city (id TEXT, name TEXT, pinyin TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS notice (id TEXT PRIMARY KEY, content TEXT, shouyecontent TEXT)");
	}

	/**
	 * With the version fixed at 1, SQLiteOpenHelper never calls this.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
