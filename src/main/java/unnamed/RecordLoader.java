/*
 * Adds no behaviour of its own; it forwards the context and database name to RecordStore.
 */
package unnamed;

import android.content.Context;

/**
 * Opens the push message store to save an incoming message.
 */
public class RecordLoader extends RecordStore {

	public RecordLoader(Context context, String dbName) {
		super(context, dbName);
	}
}
