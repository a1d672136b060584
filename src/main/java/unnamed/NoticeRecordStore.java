/*
 * Keeps notices per user and reads them back with their stored read state and page address.
 * saveNotices tries an update keyed by announcement id and user id, and inserts only when no row
 * matched. queryByUser rebuilds each Announcement from its JSON after writing the stored state and
 * url into it, and markRead and markAllRead set the state to "1". Each call ensures the table
 * exists and closes the database afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * 物业通知的本地存储：通知以 JSON 保存在用户下，并记下通知详情的地址和已读状态（"0" 未读，"1" 已读）。
 * 读出时按创建时间倒序。
 */
public class NoticeRecordStore {

	private static final String TABLE = "announcement";

	private final FileDbManager dbManager;
	private final Gson gson = new Gson();

	public NoticeRecordStore(Context context, String dbName) {
		dbManager = new FileDbManager(context, dbName);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = dbManager.openDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (announcementid TEXT, userid TEXT, createtime TEXT, state TEXT, url TEXT, json TEXT)");
		return db;
	}

	/**
	 * New notices are stored unread; a notice already stored keeps its read state.
	 */
	public void saveNotices(List<Announcement> notices, String userId, String url) {
		SQLiteDatabase db = open();
		for (Announcement notice : notices) {
			// The key is the pair of notice id and user, so the same notice may be stored once for
			// each user.
			String[] args = new String[] { notice.getAnnouncementId(), userId };
			ContentValues values = new ContentValues();
			values.put("createtime", notice.getCreateTime());
			// A notice keeps its own page; the reply's announcementUrl stands in where it has none.
			values.put("url", StringHelper.isNotEmpty(notice.getAnnouncementUrl()) ? notice.getAnnouncementUrl() : url);
			values.put("json", gson.toJson(notice));
			// update returns the number of rows changed. A result of 0 means the notice is new, so
			// the key columns and an unread state are added and the row is inserted. The update
			// values never contain state, so an existing row keeps it.
			if (db.update(TABLE, values, "announcementid = ? AND userid = ?", args) == 0) {
				values.put("announcementid", notice.getAnnouncementId());
				values.put("userid", userId);
				values.put("state", "0");
				db.insert(TABLE, null, values);
			}
		}
		dbManager.closeDatabase();
	}

	public NoticeList<Announcement> loadNotices(String userId) {
		return queryByUser(userId);
	}

	public NoticeList<Announcement> queryByUser(String userId) {
		NoticeList<Announcement> notices = new NoticeList<Announcement>();
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT json, state, url FROM " + TABLE
				+ " WHERE userid = ? ORDER BY createtime DESC", new String[] { userId });
		while (cursor.moveToNext()) {
			// The stored columns override the JSON's own state and announcementUrl, so a notice
			// saved with state "0" and later marked read comes back as "1".
			JsonObject json = new JsonParser().parse(cursor.getString(0)).getAsJsonObject();
			json.addProperty("state", cursor.getString(1));
			json.addProperty("announcementUrl", cursor.getString(2));
			notices.add(gson.fromJson(json, Announcement.class));
		}
		cursor.close();
		dbManager.closeDatabase();
		return notices;
	}

	public void markRead(Announcement notice) {
		SQLiteDatabase db = open();
		ContentValues values = new ContentValues();
		values.put("state", "1");
		// This matches on announcement id alone, so the notice is marked read for every user who
		// has it.
		db.update(TABLE, values, "announcementid = ?", new String[] { notice.getAnnouncementId() });
		dbManager.closeDatabase();
	}

	public void markAllRead() {
		SQLiteDatabase db = open();
		ContentValues values = new ContentValues();
		values.put("state", "1");
		// With no WHERE clause, every row of every user becomes read.
		db.update(TABLE, values, null, null);
		dbManager.closeDatabase();
	}
}
