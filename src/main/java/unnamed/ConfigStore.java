/*
 * Holds one StrategyManager, created when the class loads, that every caller shares through
 * getInstance.
 */
package unnamed;

import com.jalnovia.statisticsservice.console.StrategyManager;

public final class ConfigStore {

	private static final StrategyManager instance = new StrategyManager();

	public static StrategyManager getInstance() {
		return instance;
	}

}
