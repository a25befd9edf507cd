package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object DispatcherHolder2 {
    val logSink: CoroutineContext = Dispatchers.IO
    val logSink2: CoroutineContext = Dispatchers.Main
}
