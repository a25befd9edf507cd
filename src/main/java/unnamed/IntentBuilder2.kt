package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

class IntentBuilder2(private val context: Context?) {

    private var extras: Bundle? = null

    fun putExtra(key: String, extra: Any): IntentBuilder2 {
        this.putExtraValue(key, extra)
        return this
    }

    fun startPageNewTask(nextPage: KClass<*>): IntentBuilder2 {
        return this.startPage(nextPage, true)
    }

    fun startPage(nextPage: KClass<*>, startNewTask: Boolean): IntentBuilder2 {
        context?.also {
            Intent(it, nextPage.java).apply {
                if (this@IntentBuilder2.extras != null) {
                    putExtras(this@IntentBuilder2.extras!!)
                }
                if (startNewTask) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }.also { intent ->
                it.startActivity(intent)
            }

        }
        return this
    }

    fun putExtraValue(s: String, o: Any) {

        if (this.extras == null) {
            this.extras = Bundle()
        }

        when (o) {
            is Int -> {
                extras!!.putInt(s, o)
            }

            is String -> {
                extras!!.putString(s, o)
            }

            is Double -> {
                extras!!.putDouble(s, o)
            }

            is Float -> {
                extras!!.putFloat(s, o)
            }

            is Boolean -> {
                extras!!.putBoolean(s, o)
            }

            is Long -> {
                extras!!.putLong(s, o)
            }

            is Bundle -> {
                extras!!.putAll(o)
            }

            is Parcelable -> {
                extras!!.putParcelable(s, o)
            }

            is Serializable -> {
                extras!!.putSerializable(s, o)
            }

            else -> {
                throw IllegalArgumentException("un support argument type")
            }
        }
    }

    companion object {
        fun create(context: Context): IntentBuilder2 {
            return IntentBuilder2(context)
        }
    }
}
