package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.calvelix.speed.booster.optimize.v119.notification.activity.HintActivity
import kotlin.random.Random

/**
 * 辅助 RemoteViews 构造器
 * @param remoteViews 需要构造 view 的 RemoteViews
 * @param viewId 操作的 view id
 */
class RemoteViewsBuilder(val remoteViews: RemoteViews, @IdRes val viewId: Int, val context: Context, val config: HintConfig) {

    /**
     * Each setter returns this builder so that calls can be chained.
     */
    fun setBackgroundResource(@DrawableRes resId: Int): RemoteViewsBuilder {
        // RemoteViews calls setBackgroundResource on the target view by method name.
        remoteViews.setInt(viewId, "setBackgroundResource", resId)
        return this
    }

    fun setImageBitmap(bitmap: Bitmap): RemoteViewsBuilder {
        remoteViews.setImageViewBitmap(viewId, bitmap)
        return this
    }

    /**
     * 设置 ImageView 的图片资源 (RemoteViews: 参数-> src)
     * @param resId Drawable 的资源 id
     */
    fun setImageResource(@DrawableRes resId: Int): RemoteViewsBuilder {
        remoteViews.setImageViewResource(viewId, resId)
        return this
    }

    /**
     * Registers listener in HintEvents under a key built from this builder's hash, the view id and
     * the config code. HintActivity receives that key as the "hint" extra.
     */
    fun setOnClickHint(withCode: Boolean = true, listener: ViewIdListener): RemoteViewsBuilder {
        val hint = "${hashCode()}:${viewId}:${config.outConfig.notificationId}"
        HintEvents.put(hint, listener)
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite another click's extras. FLAG_IMMUTABLE is added only from API level 23, where
        // that flag exists.
        val pending = PendingIntent.getActivity(
            context, (0..Int.MAX_VALUE).random(Random),
            Intent(context, HintActivity::class.java).apply {
                putExtra("hint", hint)
                // The config code is attached only when the caller asks for it and the config is
                // not empty.
                if (withCode && !config.outConfig.getIsEmpty()) {
                    putExtra("code", config.outConfig.notificationId)
                }
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(viewId, pending)
        return this
    }

    /**
     * 设置文本
     * @param text 显示的文本内容
     */
    fun setText(text: CharSequence): RemoteViewsBuilder {
        remoteViews.setTextViewText(viewId, text)
        return this
    }

    /**
     * 设置字体颜色
     * @param color 字体颜色
     */
    fun setTextColor(@ColorInt color: Int): RemoteViewsBuilder {
        remoteViews.setTextColor(viewId, color)
        return this
    }

    /**
     * 设置可见性
     * @param visibility 可见性，参考 View.GONE、View.VISIBLE、View.INVISIBLE
     */
    fun setVisibility(visibility: Int): RemoteViewsBuilder {
        remoteViews.setViewVisibility(viewId, visibility)
        return this
    }

    // The hints' short names for the setters above.
    fun color(@ColorInt color: Int) = setTextColor(color)

    fun text(text: CharSequence) = setText(text)

    fun resource(@DrawableRes resId: Int) = setBackgroundResource(resId)

    fun imageResource(@DrawableRes resId: Int) = setImageResource(resId)

    fun bindOnClickListener(withCode: Boolean = true, listener: ViewIdListener) = setOnClickHint(withCode, listener)

    /** The text last set through this property. */
    var text: CharSequence = ""
        @JvmName("assignText")
        set(value) {
            field = value
            setText(value)
        }
}
