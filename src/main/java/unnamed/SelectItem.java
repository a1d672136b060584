/*
 * Read-only pair of a label and a count. Nothing here assigns them, so they hold their defaults,
 * null and 0.
 */
package unnamed;

public class SelectItem {

	private String label;
	private int count;

	public String getLabel() {
		return label;
	}

	public int getCount() {
		return count;
	}
}
