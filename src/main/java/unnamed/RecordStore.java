/*
 * Keeps no connection between calls. Every method opens the database through FileDbManager, makes
 * sure the table exists, does its single insert or query, and closes the database again before
 * returning. Callers therefore need no setup or teardown order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 推送消息的本地存储：消息按小区和用户保存，按接收时间倒序分页读取。
 */
public class RecordStore {

	private static final String TABLE = "push_message";

	private final FileDbManager dbManager;

	public RecordStore(Context context, String dbName) {
		dbManager = new FileDbManager(context, dbName);
	}

	/**
	 * Runs CREATE TABLE IF NOT EXISTS on every open. The first save or query on a new file creates
	 * the table; later calls only repeat the check.
	 */
	private SQLiteDatabase open() {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, content TEXT, messagetype TEXT, cellid TEXT, userid TEXT)");
		return db;
	}

	public void save(MessageItem item) {
		SQLiteDatabase db = open();
		ContentValues values = new ContentValues();
		values.put("date", item.getDate());
		values.put("content", item.getContent());
		values.put("messagetype", item.getMessageType());
		values.put("cellid", item.getCellid());
		values.put("userid", item.getUserid());
		// The id column is filled by AUTOINCREMENT, so it is never put into the values.
		db.insert(TABLE, null, values);
		dbManager.closeDatabase();
	}

	/**
	 * Skips pageIndex messages, newest first, and returns at most pageSize of the rest.
	 */
	public RecordList<MessageItem> queryMessages(String cellId, String userId, String pageIndex, String pageSize) {
		RecordList<MessageItem> list = new RecordList<MessageItem>();
		SQLiteDatabase db = open();
		// LIMIT takes the offset first and the count second, both bound as strings. With pageIndex
		// "20" and pageSize "10", rows 21 to 30 of the newest-first order are returned. A page
		// past the end returns an empty list.
		Cursor cursor = db.rawQuery("SELECT date, content, messagetype, cellid, userid FROM " + TABLE
				+ " WHERE cellid = ? AND userid = ? ORDER BY date DESC LIMIT ?, ?",
				new String[] { cellId, userId, pageIndex, pageSize });
		while (cursor.moveToNext()) {
			MessageItem item = new MessageItem();
			item.setDate(cursor.getLong(0));
			item.setContent(cursor.getString(1));
			item.setMessageType(cursor.getString(2));
			item.setCellid(cursor.getString(3));
			item.setUserid(cursor.getString(4));
			list.add(item);
		}
		cursor.close();
		dbManager.closeDatabase();
		return list;
	}
}
