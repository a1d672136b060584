/*
 * Gives Gson the List<LayoutTree> type through a TypeToken subclass; it also keeps the operation
 * that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomePollingPatroListToken extends
		TypeToken<List<LayoutTree>> {
	final HomePollingFigureOperation operation;
	
	HomePollingPatroListToken(HomePollingFigureOperation operation) {
		super();
		this.operation=operation;
	}
	
}
