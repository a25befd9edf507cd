package unnamed

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableHelper {

    open fun addSuppressedSafe(cause: Throwable, exception: Throwable) {
        AddSuppressedCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): Random = FallbackRandom()

    object AddSuppressedCache {

        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            var found: Method? = null
            for (i in throwableMethods.indices) {
                val m: Method = throwableMethods[i]
                if ("addSuppressed" == m.name && arrayOf(
                        Throwable::class.java
                    ).contentEquals(m.parameterTypes)
                ) {
                    found = m
                    break
                }
            }
            addSuppressedMethod = found
            var getSuppressedSupported = false
            for (i in throwableMethods.indices) {
                val m: Method = throwableMethods[i]
                if ("getSuppressed" == m.name) {
                    getSuppressedSupported = true
                    break
                }
            }
        }
    }

}
