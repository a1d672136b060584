/*
 * Reads notification exclusion lists through the shared DemoDatabaseHelper. Each call runs a fresh
 * query and caches nothing, so it always sees the value stored at that moment.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the chat notification exclusions from the pref table of DemoDatabaseHelper. Each column
 * holds ids joined with "$"; null when nothing is stored.
 */
public class PrefDao {

	private final Context context;

	public PrefDao(Context context) {
		this.context = context;
	}

	public List<String> getDisabledGroups() {
		return getList("disabled_groups");
	}

	public List<String> getDisabledIds() {
		return getList("disabled_ids");
	}

	private List<String> getList(String column) {
		SQLiteDatabase db = DemoDatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select " + column + " from pref", null);
		String value = null;
		// Only the first row is read; an empty table gives null.
		if (cursor.moveToFirst()) {
			value = cursor.getString(0);
		}
		cursor.close();
		if (value == null || value.equals("")) {
			return null;
		}
		// The "$" is escaped because split takes a regex. "a$b" gives [a, b], trailing empty
		// pieces are dropped, and the returned list is a new mutable copy.
		return new ArrayList<String>(Arrays.asList(value.split("\\$")));
	}
}
