/*
 * Keeps each meter-reading task's item list as one JSON row keyed by task id. Every call goes
 * through open, which ensures the table exists, and closes the database through the manager
 * afterwards. saveRecords serialises with Gson and replaces any row for the same task, and
 * getRecords parses that row back.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 抄表任务项的本地存储：每个任务的任务项列表以 JSON 保存为一行，保存时替换旧的。
 */
public class MeterReadRecordDao {

	private static final String TABLE = "meter_read_record";

	private final FileDbManager dbManager;
	private final Gson gson = new Gson();

	public MeterReadRecordDao(Context context, String dbName) {
		dbManager = new FileDbManager(context, dbName);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = dbManager.openDatabase();
		// Runs on every open; IF NOT EXISTS turns repeat calls into no-ops.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (taskid TEXT PRIMARY KEY, json TEXT)");
		return db;
	}

	/**
	 * Null when nothing is stored for the task.
	 */
	public List<MeterReadTaskItem> getRecords(String taskId) {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("SELECT json FROM " + TABLE + " WHERE taskid = ?", new String[] { taskId });
		List<MeterReadTaskItem> records = null;
		if (cursor.moveToFirst()) {
			// The anonymous TypeToken keeps the generic List<MeterReadTaskItem> type, so Gson
			// builds items of that class rather than maps.
			records = gson.fromJson(cursor.getString(0), new TypeToken<List<MeterReadTaskItem>>() {
			}.getType());
		}
		cursor.close();
		dbManager.closeDatabase();
		return records;
	}

	public void saveRecords(List<MeterReadTaskItem> records, String taskId) {
		SQLiteDatabase db = open();
		ContentValues values = new ContentValues();
		values.put("taskid", taskId);
		values.put("json", gson.toJson(records));
		// On a task id clash, replace removes the old row and inserts the new one, so saving task
		// T twice leaves one row holding the second list.
		db.replace(TABLE, null, values);
		dbManager.closeDatabase();
	}
}
