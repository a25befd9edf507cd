/*
 * A mutable holder for a flush count, which starts at zero, and a flush result, which starts at
 * SUCCESS.
 */
package unnamed

import com.facebook.appevents.FlushResult

internal class FlushState {

    var flushCount = 0

    var flushResult = FlushResult.SUCCESS
}
