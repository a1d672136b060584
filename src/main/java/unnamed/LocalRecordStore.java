/*
 * Caches list pages in one SQLite table through FileDbManager. insertRecord stores a JSON page
 * with its batch id, and queryRecords reads every row and flattens the pages into one list.
 * getPageCount counts the rows and clearRecords empties the table. Each method opens the database
 * and closes it through the manager before returning, so no connection is held between calls.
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
 * 本地缓存：每页列表数据作为一条 json 记录存入 FileDbHelper 的 record 表，
 * 断网时按存入顺序读回
 */
public class LocalRecordStore {

	private final FileDbManager manager;

	public LocalRecordStore(Context context, String name) {
		manager = new FileDbManager(context, name);
	}

	/**
	 * 存入一页数据
	 */
	public void insertRecord(String data, String batchId) {
		SQLiteDatabase db = manager.openDatabase();
		ContentValues values = new ContentValues();
		values.put("batchId", batchId);
		values.put("data", data);
		db.insert(FileDbHelper.TABLE, null, values);
		manager.closeDatabase();
	}

	/**
	 * 读出所有缓存页，按存入顺序拼成一个列表
	 */
	public List<ContentBatch> queryRecords() {
		List<ContentBatch> items = new ArrayList<ContentBatch>();
		SQLiteDatabase db = manager.openDatabase();
		// Ordering by _id returns pages in insertion order, so pages saved as 1, 2 and 3 are
		// concatenated in that order.
		Cursor cursor = db.query(FileDbHelper.TABLE, new String[] { "data" }, null, null, null, null, "_id");
		Gson gson = new Gson();
		while (cursor.moveToNext()) {
			List<ContentBatch> page = gson.fromJson(cursor.getString(0),
					new SelectionListTypeToken(null).getType());
			// A row whose data parses to null is skipped rather than added.
			if (page != null) {
				items.addAll(page);
			}
		}
		cursor.close();
		manager.closeDatabase();
		return items;
	}

	/**
	 * 已缓存的页数
	 */
	public int getPageCount() {
		SQLiteDatabase db = manager.openDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + FileDbHelper.TABLE, null);
		int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		manager.closeDatabase();
		return count;
	}

	/**
	 * 清空缓存
	 */
	public void clearRecords() {
		SQLiteDatabase db = manager.openDatabase();
		db.delete(FileDbHelper.TABLE, null, null);
		manager.closeDatabase();
	}
}
