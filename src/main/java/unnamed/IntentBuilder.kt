/*
 * Collects extras into a Bundle created on first use and starts an activity with them, optionally
 * as a new task. Put methods return the builder for chaining; start calls read the extras at call
 * time, so extras must be added before starting. With a null context, starting and finishing do
 * nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

class IntentBuilder(val context: Context?) {
    /**
     * Created by the first extra added; null until then.
     */
    private var extras: Bundle? = null

    /**
     * 提供 键值对 putExtra，支持 String,int,float,double,boolean,Bundle ,Serializable 支持自定义的值类型只要实现 [Parcelable] 接口。
     */
    fun putExtra(key: String, extra: Any): IntentBuilder {
        // Throws IllegalArgumentException for a value of no supported type.
        putValue(key, extra)
        return this
    }

    fun putStringArrayExtra(key: String, list: Array<String>): IntentBuilder {
        (extras ?: Bundle().also { extras = it }).putStringArray(key, list)
        return this
    }

    /**
     * 结束 context 这个 Activity 里面的 Activity.
     */
    fun finish() {
        val activity = context
        // Only an Activity context can be finished; other contexts are ignored.
        if (activity != null && activity is Activity) {
            activity.finish()
        }
    }

    /**
     * 使用 nextPage Page 开启 Activity. 启动方式默认 standard
     *
     * @return IntentBuilder.
     */
    fun start(nextPage: KClass<*>): IntentBuilder {
        return startPage(nextPage, false)
    }
    fun startPage(nextPage: KClass<*>, isNewTask: Boolean): IntentBuilder {
        // With a null context nothing starts, but the builder is still returned.
        val nextContext = context
        if (nextContext != null) {
            val intent = Intent(nextContext, nextPage.java)
            if (extras != null) {
                intent.putExtras(extras!!)
            }
            if (isNewTask) {
                // Android requires this when the context is not an Activity, such as a service or
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            nextContext.startActivity(intent)
        }
        return this
    }

    /**
     * 使用 nextPage Page 开启 Activity. 启动方式为 newTask
     *
     * @return IntentBuilder.
     */
    fun startNewTask(nextPage: KClass<*>): IntentBuilder {
        return startPage(nextPage, true)
    }

    fun putValue(key: String?, value: Any?) {
        if (extras == null) {
            extras = Bundle()
        }
        val b = extras!!
        // Branch order matters: Bundle comes before Parcelable, which it implements, and merges
        // its entries while ignoring key; String and boxed numbers, also Serializable, are caught
        // by earlier branches.
        when (value) {
            is Int -> b.putInt(key, value)
            is String -> b.putString(key, value)
            is Double -> b.putDouble(key, value)
            is Float -> b.putFloat(key, value)
            is Boolean -> b.putBoolean(key, value)
            is Long -> b.putLong(key, value)
            is Bundle -> b.putAll(value)
            is Parcelable -> b.putParcelable(key, value)
            is Serializable -> b.putSerializable(key, value)
            else -> throw IllegalArgumentException("un support argument type")
        }
    }

    companion object {
        /**
         * return new instance of IntentBuilder.
         */
        fun from(context: Context?): IntentBuilder {
            return IntentBuilder(context)
        }
    }
}
