/*
 * Tracks one pending request in a single companion-level slot that every instance shares.
 * clearIfCurrent puts an instance into that slot, and takeMatching or getCurrentMatching later
 * hands it back and empties the slot, but only when both the call id and the request code match.
 * Swapping and taking lock the companion object, so each check happens together with its update,
 * while getCurrent and setCurrent read and write the slot without that lock. The companion's crash
 * guards are keyed on the class, and the instance's guards are keyed on the instance.
 */
package unnamed

import android.content.Intent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID

/**
 * Holds the request code, call id and result intent of a pending request. At most one instance
 * is kept as the current one.
 */
internal class PendingRequest @JvmOverloads constructor(private var requestCode: Int,
                              private val callId: UUID = UUID.randomUUID()) {

  /**
   * Stays null until setIntent is called, and it plays no part in matching.
   */
  private var intent: Intent? = null

  fun getCallId(): UUID? {
    // Every accessor here follows one pattern: while CrashShieldHandler reports crashing, or after a
    // caught throwable, it returns a fallback (null, 0 or false).
    return if (CrashShieldHandler.isObjectCrashing(this)) {
      null
    } else {
      try {
        callId
      } catch (throwable: Throwable) {
        CrashShieldHandler.handleThrowable(throwable, this)
        null
      }
    }
  }

  fun getRequestCode(): Int {
    return if (CrashShieldHandler.isObjectCrashing(this)) {
     0
    } else try {
      requestCode
    } catch (throwable: Throwable) {
      CrashShieldHandler.handleThrowable(throwable, this)
      0
    }
  }

  fun setIntent(intent: Intent?) {
    if (CrashShieldHandler.isObjectCrashing(this)) {
      return
    }
    try {
      this.intent = intent
    } catch (throwable: Throwable) {
      CrashShieldHandler.handleThrowable(throwable, this)
    }
  }

  fun getIntent(): Intent? {
    return if (CrashShieldHandler.isObjectCrashing(this)) {
      null
    } else try {
      intent
    } catch (throwable: Throwable) {
      CrashShieldHandler.handleThrowable(throwable, this)
      null
    }
  }

  /**
   * Makes this the current pending request. Returns whether a current request was already set.
   */
  fun clearIfCurrent(): Boolean {
    return if (CrashShieldHandler.isObjectCrashing(this)) {
      false
    } else try {
      swapCurrent(this)
    } catch (throwable: Throwable) {
      CrashShieldHandler.handleThrowable(throwable, this)
      false
    }
  }

  companion object {

    /**
     * There is only one slot, so installing a new request silently replaces any earlier one.
     */
    private var currentInstance: PendingRequest? = null

    private fun getCurrentInstance(): PendingRequest? {
      return if (CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) {
        null
      } else try {
        currentInstance
      } catch (throwable: Throwable) {
        CrashShieldHandler.handleThrowable(throwable, PendingRequest::class.java)
        null
      }
    }

    private fun setCurrentInstance(pendingRequest: PendingRequest?) {
      if (CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) {
        return
      }
      try {
        currentInstance = pendingRequest
      } catch (throwable: Throwable) {
        CrashShieldHandler.handleThrowable(throwable, PendingRequest::class.java)
      }
    }

    /**
     * Wraps takeMatching in the class-level crash guard. It returns null both when nothing matches
     * and while the class is flagged as crashing.
     */
    @JvmStatic
    @Synchronized
    fun getCurrentMatching(callId: UUID, requestCode: Int): PendingRequest? {
      return if (CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) {
        null
      } else try {
        takeMatching(callId, requestCode)
      } catch (throwable: Throwable) {
        CrashShieldHandler.handleThrowable(throwable, PendingRequest::class.java)
        null
      }
    }

    fun getCurrent(): PendingRequest? {
      return getCurrentInstance()
    }

    fun setCurrent(pendingRequest: PendingRequest?) {
      setCurrentInstance(pendingRequest)
    }

    @Synchronized
    private fun swapCurrent(pendingRequest: PendingRequest?): Boolean {
      // Read before the overwrite, so the result describes the previous slot; for example, it is
      // true when an earlier request was replaced.
      val hadCurrent = getCurrent() != null
      setCurrent(pendingRequest)
      return hadCurrent
    }

    @Synchronized
    fun takeMatching(callId: UUID, requestCode: Int): PendingRequest? {
      val current = getCurrent()
      // Example: if the current request has id A and code 5, calling with (A, 5) returns it and
      // empties the slot, while (A, 6) returns null and leaves the slot as it was. If the current
      // instance is flagged as crashing, getCallId yields null, which never equals the given UUID,
      // so nothing matches.
      return if (current != null && current.getCallId() == callId && current.getRequestCode() == requestCode) {
        swapCurrent(null)
        current
      } else {
        null
      }
    }
  }
}
