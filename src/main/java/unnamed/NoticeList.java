/*
 * ArrayList subtype with no added behaviour beyond a fixed serial version.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The list of notices or messages a screen shows.
 */
public class NoticeList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
