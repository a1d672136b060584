/*
 * ConsoleTask that runs DataConsole.stop for the console given at construction. The stop therefore
 * happens on whatever thread executes this task.
 */
package unnamed;

import com.jalnovia.statisticsservice.console.ConsoleTask;
import com.jalnovia.statisticsservice.console.DataConsole;

public final class ConsoleStopTask extends ConsoleTask {

	final DataConsole console;

	public ConsoleStopTask(DataConsole console) {
		this.console = console;
	}

	@Override
	public final void run() {
		DataConsole.stop(console);
	}

}
