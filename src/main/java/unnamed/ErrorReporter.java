/*
 * getStackTrace turns a Throwable into text so it can be one of the lines given to report, which
 * logs them all as one error entry.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Reports a failed request: the collected lines (ids and stack trace) go to the error log as one
 * entry, joined by "|".
 */
class ErrorReporter {
	static String getStackTrace(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	static void report(List<String> logs) {
		StringBuilder text = new StringBuilder();
		for (String line : logs) {
			// The separator goes only between lines, so ["a","b"] gives "a|b" and an empty list
			// logs an empty message.
			if (text.length() > 0) {
				text.append('|');
			}
			text.append(line);
		}
		Log.e("ErrorReporter", text.toString());
	}
}
