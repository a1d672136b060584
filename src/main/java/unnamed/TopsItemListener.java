/*
 * Callback with one method that receives the list index of the row concerned.
 */
package unnamed;

/**
 * Asked to delete the post at a position of the list.
 */
public interface TopsItemListener {

	void onDelete(int position);
}
