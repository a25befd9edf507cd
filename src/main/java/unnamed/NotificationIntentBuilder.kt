/*
 * Collects typed extras into one Bundle and starts an activity with them as a fluent chain:
 * create, any number of putExtra, then startPage or startPageNewTask. The Bundle is made on the
 * first extra and reused by every later start from the same builder. A null context makes starting
 * a no-op that still returns the builder.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

class NotificationIntentBuilder(private val context: Context?) {

    private var extras: Bundle? = null

    fun putExtra(key: String, extra: Any): NotificationIntentBuilder {
        this.putExtraValue(key, extra)
        return this
    }

    fun startPageNewTask(nextPage: KClass<*>): NotificationIntentBuilder {
        return this.startPage(nextPage, true)
    }

    fun startPage(nextPage: KClass<*>, startNewTask: Boolean): NotificationIntentBuilder {
        context?.also {
            Intent(it, nextPage.java).apply {
                if (this@NotificationIntentBuilder.extras != null) {
                    putExtras(this@NotificationIntentBuilder.extras!!)
                }
                // Needed when the context is not an Activity, such as the application or a
                // service, since Android refuses such starts without it.
                if (startNewTask) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.also { intent ->
                it.startActivity(intent)
            }

        }
        return this
    }

    fun putExtraValue(key: String, value: Any) {

        if (this.extras == null) {
            this.extras = Bundle()
        }

        // Case order matters. Bundle is tested before Parcelable, so a Bundle value is merged into
        // the extras and its key is ignored. Parcelable comes before Serializable, so an object
        // that is both goes in as Parcelable.
        when (value) {
            is Int -> {
                extras!!.putInt(key, value)
            }

            is String -> {
                extras!!.putString(key, value)
            }

            is Double -> {
                extras!!.putDouble(key, value)
            }

            is Float -> {
                extras!!.putFloat(key, value)
            }

            is Boolean -> {
                extras!!.putBoolean(key, value)
            }

            is Long -> {
                extras!!.putLong(key, value)
            }

            is Bundle -> {
                // Keys in the merged Bundle overwrite extras of the same name already set.
                extras!!.putAll(value)
            }

            is Parcelable -> {
                extras!!.putParcelable(key, value)
            }

            is Serializable -> {
                extras!!.putSerializable(key, value)
            }

            else -> {
                throw IllegalArgumentException("un support argument type")
            }
        }
    }

    companion object {
        fun create(context: Context): NotificationIntentBuilder {
            return NotificationIntentBuilder(context)
        }
    }
}
