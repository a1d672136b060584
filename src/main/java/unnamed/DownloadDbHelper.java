/*
 * Opens download.db at schema version 1 and creates its two tables the first time it is opened.
 * Rows are keyed only by an autoincrement _id, and path is not unique, so one URL can have several
 * info rows, one per thread.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载记录数据库：info 表存每个线程的进度，infolen 表存文件长度
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "download.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE info(_id INTEGER PRIMARY KEY AUTOINCREMENT, path VARCHAR(1024), thid INTEGER, done INTEGER)");
		db.execSQL("CREATE TABLE infolen(_id INTEGER PRIMARY KEY AUTOINCREMENT, path VARCHAR(1024), maxlen INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
