/*
 * Coroutine exception handler that ignores every uncaught exception from coroutines whose context
 * carries it. Failures there neither crash the app nor get logged.
 */
package com.calvelix.speed.booster.optimize.v119.notification.impl

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // exceptions thrown in the scope are swallowed
    }
}
