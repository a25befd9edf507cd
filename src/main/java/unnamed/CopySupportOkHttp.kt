/*
 * Sends java.util.logging records to Android's log. LogLevels maps a record's level to a priority,
 * and LogWriter prints one entry per record under the logger's name.
 */
package unnamed

// Support types for the copies of OkHttp internals in this package, written from what the copies
// call.

import android.util.Log
import java.util.logging.Level
import java.util.logging.LogRecord

/** OkHttp's Android log: one line per record, the stack trace appended. */
object LogWriter {
    fun write(loggerName: String?, priority: Int, message: String?, thrown: Throwable?) {
        var log = message ?: ""
        if (thrown != null) log = log + "\n" + Log.getStackTraceString(thrown)
        // take(23) caps the tag at 23 characters, the limit older Android versions put on log
        // tags; a null name falls back to "OkHttp".
        Log.println(priority, (loggerName ?: "OkHttp").take(23), log)
    }
}

/** The Android priority of a log record's level (OkHttp's `LogRecord.androidLevel`). */
object LogLevels {
    fun priorityOf(record: LogRecord): Int = when {
        // Only levels above INFO become WARN, such as WARNING and SEVERE; FINE and lower go to
        // DEBUG.
        record.level.intValue() > Level.INFO.intValue() -> Log.WARN
        record.level.intValue() == Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }
}
