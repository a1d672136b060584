/*
 * Subclassing TypeToken captures List<ContentBatch> so GetSelectionDataOperation can have Gson
 * build a typed list; it keeps that operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SelectionDataTypeToken extends TypeToken<List<ContentBatch>> {

	final GetSelectionDataOperation operation;

	SelectionDataTypeToken(
			GetSelectionDataOperation getselectiondataoperation) {
		super();
		operation = getselectiondataoperation;
	}
}
