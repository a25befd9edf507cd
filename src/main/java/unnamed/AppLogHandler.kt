/*
 * Forwards java.util.logging records to LogWriter, with the level mapped by LogLevels; flush and
 * close do nothing.
 */
package unnamed

import java.util.logging.Handler
import java.util.logging.LogRecord

object AppLogHandler : Handler() {

    override fun publish(record: LogRecord) {
        LogWriter.write(
            record.loggerName,
            LogLevels.priorityOf(record),
            record.message,
            record.thrown
        )
    }

    override fun flush() {}

    override fun close() {}
}
