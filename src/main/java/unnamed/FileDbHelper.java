/*
 * Opens the SQLite cache file named after the given name plus ".db" at schema version 1. On first
 * open it creates the record table, which has an autoincrement _id, a batchId text column and a
 * data text column.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地缓存数据库：name.db 中的 record 表，每行存一页数据的 json 和它的批次号
 */
public class FileDbHelper extends SQLiteOpenHelper {

	public static final String TABLE = "record";

	public FileDbHelper(Context context, String name) {
		// Passing "orders" opens orders.db. Version 1 means onUpgrade runs only if a later build
		// passes a higher version number.
		super(context, name + ".db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, batchId TEXT, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
