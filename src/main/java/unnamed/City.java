/*
 * Serializable city entry whose public fields are set once by the constructor; there are getters
 * for name and pinyi, while id is read through the field.
 */
package unnamed;

import java.io.Serializable;

/**
 * A city of the city picker: name, pinyin (for the index letters) and id.
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public String pinyi;
	public String id;

	public City(String name, String pinyi, String id) {
		this.name = name;
		this.pinyi = pinyi;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getPinyi() {
		return pinyi;
	}
}
