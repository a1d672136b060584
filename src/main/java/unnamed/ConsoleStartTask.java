/*
 * ConsoleTask that runs DataConsole.start for the console given at construction. The start
 * therefore happens on whatever thread executes this task.
 */
package unnamed;

import com.jalnovia.statisticsservice.console.ConsoleTask;
import com.jalnovia.statisticsservice.console.DataConsole;

public final class ConsoleStartTask extends ConsoleTask {

	final DataConsole console;

	public ConsoleStartTask(DataConsole console) {
		this.console = console;
	}

	@Override
	public final void run() {
		DataConsole.start(console);
	}

}
