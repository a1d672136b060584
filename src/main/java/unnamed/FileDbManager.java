/*
 * Opens and closes one named database through FileDbHelper. openDatabase must run before
 * closeDatabase, and each open builds a new helper and replaces the stored handle.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库管理类
 */
public class FileDbManager {

    private final Context context;
    private SQLiteDatabase database;
    private FileDbHelper helper;
    private String name;

    public FileDbManager(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * 打开数据库操作
     */
    public SQLiteDatabase openDatabase() {
        helper = new FileDbHelper(context, name);
        database = helper.getWritableDatabase();
        return database;
    }

    /**
     * 关闭数据库操作
     */
    public void closeDatabase() {
        database.close();
    }
}
