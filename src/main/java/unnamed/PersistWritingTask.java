/*
 * Saves each item of the console's writing buffer into the "asiawriting" preferences as
 * Base64-encoded Java serialization, then clears the buffer. Keys come from an integer counter
 * stored in that same file under "key", independent of the counter in jalnovia_config.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.jalnovia.statisticsservice.console.ConsoleTask;
import com.jalnovia.statisticsservice.console.DataConsole;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public final class PersistWritingTask extends ConsoleTask {

	final DataConsole console;

	public PersistWritingTask(DataConsole console) {
		this.console = console;
	}

	@Override
	public final void run() {
		new GsonBuilder().enableComplexMapKeySerialization().create();
		final SharedPreferences preferences = DataConsole.getContext(console).getSharedPreferences("asiawriting", Context.MODE_PRIVATE);
		try {
			for (int index = 0; index < DataConsole.getWritingBuffer(console).items.size(); index++) {
				// The counter is reread each pass. Example: counter 0 and two items gives keys "0"
				// and "1", and leaves the counter at 2.
				int key = preferences.getInt("key", 0);
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream outputStream = new ObjectOutputStream(byteArrayOutputStream);
				outputStream.writeObject(DataConsole.getWritingBuffer(console).items.get(index));
				String yourBase64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
				Editor editor = preferences.edit();
				// The item and the incremented counter go in one commit, so the counter always
				// points past the last stored item.
				editor.putString(key + "", yourBase64);
				editor.putInt("key", ++key);
				editor.commit();
				outputStream.close();
			}
			// Skipped when any item fails. The buffer then keeps every item, even those already
			// saved.
			DataConsole.getWritingBuffer(console).items.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
