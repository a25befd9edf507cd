/*
 * Reports two kinds of error as handled by returning true: refused background-service starts and
 * dead-system errors. It matches them by the exception's toString text, and a null or any other
 * exception goes to the default handling.
 */
package com.calvelix.speed.booster.hook

/**
 * hook Instrumentation and suppress some exceptions to avoid app crashes.
 */
class ExceptionInstrumentation : android.app.Instrumentation() {
    override fun onException(obj: Any?, e: Throwable?): Boolean {
        if (e != null) {
            if (e.toString().contains("Not allowed to start service Intent")) {
                return true
            }
            if (e.toString().contains("DeadSystemException")) {
                return true
            }
        }

        return super.onException(obj, e)
    }
}
