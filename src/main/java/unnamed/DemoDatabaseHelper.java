/*
 * Per-user SQLite helper kept as a single shared instance. The database file is named after the
 * user who is current when the helper is first built. onCreate makes the uers, new_friends_msgs
 * and pref tables, and onUpgrade brings older files up to version 3. close2 closes the database
 * and drops the instance.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 提供uers、new_friends_msgs和pref表
 * 
 * 
 */
public class DemoDatabaseHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 3;
	/*
	 * Version历史： 
	 * 1.创建了uers表和new_friends_msgs表
	 * 2.创建了头像列
	 * 3.pref表
	 */
	private static DemoDatabaseHelper instance;

	private DemoDatabaseHelper(Context context) {
		super(context, getDbName(), null, DB_VERSION);
	}

	public static DemoDatabaseHelper getInstance(Context context) {
		// The application context is stored rather than the caller's, because the single instance
		// outlives any one activity.
		if (instance == null)
			instance = new DemoDatabaseHelper(context.getApplicationContext());
		return instance;
	}

	private static String getDbName() {
		// Example: a current user u gives the file u_demo.db.
		return BaseHelper.getInstance().getCurrentUser() + "_demo.db";
	}

	// 创建表
	@Override
	public void onCreate(SQLiteDatabase db) {
		String str1 = "CREATE TABLE " + "uers" + " (" + 
				"nick" + " TEXT, " + 
				"avatar" + " TEXT, "+
				"username" + " TEXT PRIMARY KEY);";
		db.execSQL(str1);
		String str2 = "CREATE TABLE " + "new_friends_msgs" + " (" + 
				"id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "username" + " TEXT, " + 
				"groupid" + " TEXT, " + 
				"groupname" + " TEXT, " + 
				"reason" + " TEXT, " + 
				"status" + " INTEGER, " + 
				"isInviteFromMe" + " INTEGER, "
				+ "time" + " TEXT); ";
		db.execSQL(str2);
		String prefSQL = "CREATE TABLE " + "pref" + " ("+ 
               "disabled_groups" + " TEXT, " + 
               "disabled_ids" + " TEXT" + ");";
		db.execSQL(prefSQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The steps add up: a version-1 file gets the avatar column and then the pref table, while
		// a version-2 file gets only the pref table.
		if (oldVersion < 2) {
			String str = "ALTER TABLE " + "uers" + " ADD COLUMN " +  "avatar" + " TEXT ;";
			db.execSQL(str);
		}
		if(oldVersion<3){
			String prefSQL = "CREATE TABLE " + "pref" + " ("+ 
		                     "disabled_groups" + " TEXT, " + 
		                     "disabled_ids" + " TEXT" + ");";
				             db.execSQL(prefSQL);
		}
	}

	public void close2() {
		if (instance != null) {
			try {
				instance.getWritableDatabase().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the field makes the next getInstance build a new helper, which reads the
			// current user again for the file name.
			instance = null;
		}
	}

}
