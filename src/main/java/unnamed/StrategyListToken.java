package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<LayoutTree> for Gson. The operation reference is not read.
 */
class StrategyListToken extends TypeToken<List<LayoutTree>> {

	final ObtainStrategyOperation operation;

	StrategyListToken(ObtainStrategyOperation strategyOperation) {
		operation = strategyOperation;
	}
}
