package unnamed

// Support for the copies of Facebook core internals in this package: the crash shield under the
// names the copies call.

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object CrashGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(t: Throwable, o: Any) = CrashShieldHandler.handleThrowable(t, o)
}
