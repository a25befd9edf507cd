/*
 * Builds main-thread coroutine dispatchers from Android Handlers, preferring async handlers whose
 * messages are not held behind sync barriers.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null if creating the handler or dispatcher throws, because runCatching turns the exception into
 * null.
 */
private val mainDispatcher: HandlerDispatcher? = runCatching {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrNull()

fun wrapHandler(handler: Handler, name: String?): HandlerDispatcher = handler.asCoroutineDispatcher(name)

@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler = when {
    // createAsync is public from API 28, so it is used there; API levels 16 to 27 fall through to
    // the reflective constructor.
    !async || Build.VERSION.SDK_INT < 16 -> Handler(looper)
    Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
    else -> try {
        val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        // The third argument marks the handler async; if the constructor is absent, a plain
        // synchronous Handler is used instead.
        constructor.newInstance(looper, null, true)
    } catch (_: NoSuchMethodException) {
        Handler(looper)
    }
} as Handler
