/*
 * Each method opens the database through FileDbManager, makes sure the table exists, runs one
 * statement and closes the database again, so no handle stays open between calls. queryAll parses
 * each stored JSON page into ContentBatch items and joins the pages in insertion order.
 * getMaxPageNum gives the number of stored rows, and deleteAll empties the table.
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
 * 活动通知的本地缓存：每页数据以 JSON 保存为一行（以第一项的 batchId 标记），行数即已缓存的页数。
 */
public class ActivityNoticeStore {

	private static final String TABLE = "activity_notice";

	private final FileDbManager dbManager;

	public ActivityNoticeStore(Context context, String dbName) {
		dbManager = new FileDbManager(context, dbName);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = dbManager.openDatabase();
		// This runs on every open, so a new database file gets the table before the first
		// statement; IF NOT EXISTS makes the later runs do nothing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, batchid TEXT, json TEXT)");
		return db;
	}

	public void insert(String json, String batchId) {
		SQLiteDatabase db = open();
		ContentValues values = new ContentValues();
		values.put("batchid", batchId);
		values.put("json", json);
		// The id grows with every insert, and queryAll sorts by it, so pages come back in the
		// order they were stored.
		db.insert(TABLE, null, values);
		dbManager.closeDatabase();
	}

	/**
	 * All cached pages in the order they were stored.
	 */
	public List<ContentBatch> queryAll() {
		List<ContentBatch> list = new ArrayList<ContentBatch>();
		Gson gson = new Gson();
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT json FROM " + TABLE + " ORDER BY id", null);
		while (cursor.moveToNext()) {
			// SelectionListTypeToken supplies the List<ContentBatch> type that Gson needs to read
			// each row.
			List<ContentBatch> page = gson.fromJson(cursor.getString(0), new SelectionListTypeToken(null).getType());
			list.addAll(page);
		}
		cursor.close();
		dbManager.closeDatabase();
		return list;
	}

	public int getMaxPageNum() {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
		cursor.moveToFirst();
		// COUNT(*) always returns exactly one row, so moveToFirst succeeds and an empty table
		// gives 0.
		int count = cursor.getInt(0);
		cursor.close();
		dbManager.closeDatabase();
		return count;
	}

	public void deleteAll() {
		SQLiteDatabase db = open();
		db.delete(TABLE, null, null);
		dbManager.closeDatabase();
	}
}
