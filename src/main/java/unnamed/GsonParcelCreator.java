/*
 * A generic Parcelable.Creator that rebuilds an object of the given class from the JSON string
 * written by write. Data classes share one Gson instance for both directions. Fields Gson does not
 * serialize, such as transient ones, are lost in the round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcelable.Creator for the Gson data classes: the object travels in the Parcel as its JSON, the
 * same text the server sent, and comes back through Gson.
 */
public class GsonParcelCreator<T> implements Parcelable.Creator<T> {

	/**
	 * Gson instances are thread-safe, so this single static instance serves every creator and
	 * thread.
	 */
	private static final Gson GSON = new Gson();
	private final Class<T> type;

	public GsonParcelCreator(Class<T> type) {
		this.type = type;
	}

	/** Writes the object as JSON; the counterpart of createFromParcel. */
	static void write(Parcel dest, Object object) {
		dest.writeString(GSON.toJson(object));
	}

	@Override
	public T createFromParcel(Parcel source) {
		// Reads exactly one string, the one that write stored. Any extra values written after it
		// would be left unread.
		return GSON.fromJson(source.readString(), type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T[] newArray(int size) {
		// Array.newInstance builds a real array of the element class, which a generic T[] cannot
		// be created as directly. For example, size 3 gives a FilterCategory[3] full of nulls.
		return (T[]) Array.newInstance(type, size);
	}
}
