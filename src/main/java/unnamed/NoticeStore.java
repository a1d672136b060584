/*
 * Caches community notices per user id. insertNotices appends one JSON row per notice,
 * queryNotices returns them in insertion order through the autoincrement id, and deleteNotices
 * drops a user's rows. Insertion does not check for duplicates, so saving the same list twice
 * returns each notice twice. To replace a user's cache, deleteNotices must run before
 * insertNotices.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区公告的本地缓存：每条公告以 JSON 保存在小区 id 下，按保存顺序读出。
 */
public class NoticeStore {

	private static final String TABLE = "notice_cache";

	private final FileDbManager dbManager;
	private final Gson gson = new Gson();

	public NoticeStore(Context context, String dbName) {
		dbManager = new FileDbManager(context, dbName);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = dbManager.openDatabase();
		// Runs on every open, and IF NOT EXISTS makes repeat calls harmless.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, json TEXT)");
		return db;
	}

	public List<Notice> queryNotices(String userId) {
		List<Notice> notices = new ArrayList<Notice>();
		SQLiteDatabase db = open();
		// Ordering by the autoincrement id gives oldest-saved first.
		Cursor cursor = db.rawQuery("SELECT json FROM " + TABLE + " WHERE userid = ? ORDER BY id",
				new String[] { userId });
		while (cursor.moveToNext()) {
			notices.add(gson.fromJson(cursor.getString(0), Notice.class));
		}
		cursor.close();
		dbManager.closeDatabase();
		return notices;
	}

	public void insertNotices(List<Notice> notices, String userId) {
		SQLiteDatabase db = open();
		for (Notice notice : notices) {
			ContentValues values = new ContentValues();
			values.put("userid", userId);
			values.put("json", gson.toJson(notice));
			db.insert(TABLE, null, values);
		}
		dbManager.closeDatabase();
	}

	public void deleteNotices(String userId) {
		SQLiteDatabase db = open();
		db.delete(TABLE, "userid = ?", new String[] { userId });
		dbManager.closeDatabase();
	}
}
