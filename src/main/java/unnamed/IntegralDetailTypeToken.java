/*
 * Subclassing TypeToken captures List<IntegralRecord> so Gson can build typed records for
 * QueryIntegralDetailOperation; it keeps that operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegralDetailTypeToken extends TypeToken<List<IntegralRecord>> {
	final QueryIntegralDetailOperation operation;

	IntegralDetailTypeToken(
			QueryIntegralDetailOperation queryintegraldetailoperation) {
		super();
		operation = queryintegraldetailoperation;
	}
}
