/*
 * Stores resumable download progress in SQLite through DownloadDbHelper. The info table keeps one
 * row per file path and thread id with the bytes done, and infolen keeps each file's total length.
 * A row must be inserted before updateThreadInfo can change it, because the update matches on path
 * and thread id and changes nothing when no row exists. Every method opens the writable database
 * through the helper.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于下载的数据访问对象
 */
public class DownloadDao {
    private DownloadDbHelper helper = null;

    public DownloadDao(Context ctx) {
        helper = new DownloadDbHelper(ctx);
    }

    /**
     * 插入一条线程信息
     */
    public void insertThreadInfo(DownloadBlock info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "INSERT INTO info(path, thid, done) VALUES(?, ?, ?)";
        Object[] args = new Object[]{info.getPath(), info.getThid(), info.getDone()};
        db.execSQL(sql, args);
    }

    /**
     * 更新线程的下载进度
     */
    public void updateThreadInfo(DownloadBlock info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "UPDATE info SET done=? WHERE path=? AND thid=?";
        Object[] args = new Object[]{info.getDone(), info.getPath(), info.getThid()};
        db.execSQL(sql, args);
    }

    /**
     * 获取线程信息
     */
    public DownloadBlock getThreadInfo(String path, int thid) {
        // Returns null when no row matches the path and thread id, meaning no progress was saved
        // for that block.
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "SELECT path, thid, done FROM info WHERE path=? AND thid=?";
        Cursor cursor = db.rawQuery(sql, new String[] { path, String.valueOf(thid) });
        DownloadBlock info = null;
        // If several rows exist for one path and thread id pair, only the first is read.
        if (cursor.moveToNext()) {
            String path1 = cursor.getString(0);
            int thid1 = cursor.getInt(1);
            int done = cursor.getInt(2);
            info = new DownloadBlock(path1, thid1, done);
        }
        cursor.close();
        return info;
    }

    /**
     * 获取文件的字节长度
     */
    public int getLength(String path) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "SELECT maxlen FROM infolen WHERE path=?";
        Cursor cursor = db.rawQuery(sql, new String[] { path });
        // Returns -1 when the path has no stored length, which separates an unknown file from a
        // zero-length one.
        if (cursor.moveToFirst()) {
            return cursor.getInt(0);
        }
        return -1;
    }

    /**
     * 保存文件信息
     */
    public void saveLength(String path, long len) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "INSERT INTO infolen(path, maxlen) VALUES(?, ?)";
        // Calling this twice for one path inserts two rows, and getLength then reads the first.
        Object[] args = new Object[]{path, String.valueOf(len)};
        db.execSQL(sql, args);
    }

    /**
     * 删除下载完成的文件信息
     */
    public void deleteFileInfo(String path, long len) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Sums done over all thread rows for the path. The info rows are removed only when that
        // total equals len; for example, blocks of 400 and 600 against a length of 1000 qualify.
        // The infolen row is left in place.
        String sql = "SELECT SUM(done) FROM info WHERE path=?";
        Cursor cursor = db.rawQuery(sql, new String[] { path });
        if (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            if (count == len) {
                sql = "DELETE FROM info WHERE path=? ";
                db.execSQL(sql, new Object[]{path});
            }
        }
    }

    /**
     * 获取所有文件路径
     */
    public List<String> getFilePaths() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // DISTINCT collapses the per-thread rows, so each file path with saved progress appears
        // once.
        String sql = "SELECT DISTINCT path FROM info";
        Cursor cursor = db.rawQuery(sql, null);
        List<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
