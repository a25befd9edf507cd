/*
 * Wraps the private SharedPreferences file speed_booster behind typed get and put overloads and a
 * lazily created singleton. Prefs is a string-only view onto the same store for code that holds no
 * Context. Writes use apply, so they reach memory at once and disk in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's one key/value store, over a single SharedPreferences file. */
class SharedPrefsHelper private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("speed_booster", Context.MODE_PRIVATE)

    fun get(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun get(key: String, default: Int): Int = prefs.getInt(key, default)

    fun get(key: String, default: Long): Long = prefs.getLong(key, default)

    fun get(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun keys(): Set<String> = prefs.all.keys

    fun remove(key: String) = prefs.edit().remove(key).apply()

    /**
     * Returns a copy, so callers may keep it, while the platform forbids changing the set it hands
     * out.
     */
    fun getStringSet(key: String): Set<String> = prefs.getStringSet(key, null)?.toSet() ?: emptySet()

    /**
     * putStringSet stores the given set, so the caller should not change it afterwards.
     */
    fun putSet(key: String, value: Set<String>) = prefs.edit().putStringSet(key, value).apply()

    companion object {
        @Volatile
        private var instance: SharedPrefsHelper? = null

        fun getInstance(context: Context): SharedPrefsHelper =
            instance ?: synchronized(this) {
                // The first caller's context decides; the application context is preferred, so the
                // singleton never holds an Activity.
                instance ?: SharedPrefsHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}

/** String settings of the house-ad client, kept in [SharedPrefsHelper]. */
object Prefs {
    /**
     * init must run before get or put, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun get(key: String, default: String): String = SharedPrefsHelper.getInstance(context).get(key, default)

    fun put(key: String, value: String) = SharedPrefsHelper.getInstance(context).put(key, value)
}
