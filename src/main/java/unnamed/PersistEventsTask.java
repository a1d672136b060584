/*
 * Saves each entry of AgentCore.dataGroup into the jalnovia_config preferences as the Base64 text
 * of its Java serialization, then empties the group. Entries go under consecutive numeric string
 * keys taken from an integer counter stored in the same file under "key". Later runs therefore
 * append after earlier entries instead of overwriting them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.jalnovia.statisticsservice.console.AgentCore;
import com.jalnovia.statisticsservice.console.ConsoleTask;
import com.jalnovia.statisticsservice.console.DataConsole;
import com.jalnovia.statisticsservice.c.Logger;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public final class PersistEventsTask extends ConsoleTask {

	final DataConsole console;

	public PersistEventsTask(DataConsole console) {
		this.console = console;
	}

	@Override
	public final void run() {
		new GsonBuilder().enableComplexMapKeySerialization()
				.create();
		final SharedPreferences preferences = DataConsole.getContext(console)
				.getSharedPreferences("jalnovia_config", Context.MODE_PRIVATE);
		try {
			for (int index = 0; index < AgentCore.dataGroup.size(); index++) {
				// The counter is reread on every pass. Example: counter 3 and three entries gives
				// keys "3", "4" and "5", and leaves the counter at 6.
				int key = preferences.getInt("key", 0);
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectOutputStream outputStream = new ObjectOutputStream(
						byteArrayOutputStream);
				// Each entry must be Serializable; otherwise writeObject throws and the loop
				// stops.
				outputStream.writeObject(AgentCore.dataGroup.get(index));
				String yourBase64 = new String(Base64.encode(
						byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
				Editor editor = preferences.edit();
				// The entry and the bumped counter are committed together, so a stored entry is
				// never left without its counter advanced.
				editor.putString(key + "", yourBase64);
				editor.putInt("key", ++key);
				editor.commit();
				outputStream.close();
				Logger.debug("SenDataConsole", "Event保存");
			}
			// Reached only if every entry was written. A failure midway keeps the whole group,
			// including entries already stored.
			AgentCore.dataGroup.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
