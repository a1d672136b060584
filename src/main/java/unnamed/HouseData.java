/*
 * Serializable type with no fields, so every property in its JSON is dropped when Gson
 * deserializes it.
 */
package unnamed;

import java.io.Serializable;

/**
 * Header part (subData) of one meter-reading group; the app reads only the group's subList.
 */
public class HouseData implements Serializable {

	private static final long serialVersionUID = 1L;
}
