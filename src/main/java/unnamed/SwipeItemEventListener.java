/*
 * Abstract adapter of empty callbacks, so a listener overrides only the events it needs. Because
 * it is a class rather than an interface, a subclass cannot extend any other class.
 */
package unnamed;

/**
 * Events of a list whose rows slide open (XSwipeListView). Every method does nothing; subclasses
 * override the events they handle.
 */
public abstract class SwipeItemEventListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onListChanged() {
	}

	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	/**
	 * The parameter name says the positions come in reverse order; removing rows in that order
	 * keeps the indices still to be removed from shifting.
	 */
	public void onDismiss(int[] reverseSortedPositions) {
	}

	public void onChoiceChanged(int position, boolean selected) {
	}

	public void onChoiceStarted() {
	}

	public void onChoiceEnded() {
	}

	public void onFirstListItem() {
	}

	public void onLastListItem() {
	}
}
