/*
 * A View that animates app icons falling from random x positions at the top, drifting toward the
 * horizontal centre while shrinking and tilting, until they pass below the bottom. startScan takes
 * apps from pendingApps while fewer than maxScreens icons are active, builds a DrawPoint for each,
 * and hands it to animateItem on the main thread, posting it through AddItemRunnable when needed.
 * Each animator updates the point and invalidates, onDraw paints activeItems, and
 * AnimatorEndListener removes finished points and animators. As a lifecycle observer it pauses,
 * resumes or cancels every registered animator under lock. Its setters for the cap and timings
 * apply only while not scanning.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.AppEntry
import unnamed.AppMemoryInspector
import unnamed.DrawPoint

class AppScannedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LifecycleEventObserver, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = MainScope()

    private var itemSize = 0F
    private var viewWidth = 0F
    private var viewHeight = 0F

    @Volatile
    private var scanning = false
    /**
     * Queue of apps still to show, polled from the front by startScan. It starts from
     * AppMemoryInspector.getFilteredPackages and is replaced by setApps.
     */
    private val pendingApps: LinkedList<AppEntry> = AppMemoryInspector.getFilteredPackages(
        false, true, context
    )
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Cap on how many icons are active at once; it also divides appCount when durations are
     * scaled.
     */
    private var maxScreens: Int = 4
    /**
     * Kept separately from pendingApps.size because polling shrinks the queue, while durations
     * must still use the full count.
     */
    private var appCount: Int = pendingApps.size

    /**
     * Icons currently animating: added in animateItem and removed by AnimatorEndListener. onDraw
     * reads it, and so does the scan loop to decide when to add more or stop.
     */
    internal val activeItems: LinkedList<DrawPoint> = LinkedList()
    private var maxTime: Long = 4000L
    private var minTime: Long = 2000L

    private val paint: Paint = Paint().apply {
        isDither = true
        isAntiAlias = true
    }
    /**
     * Guards animators, which lifecycle threads iterate while animateItem and AnimatorEndListener
     * change it.
     */
    internal val lock = Any()
    internal val animators = LinkedList<ValueAnimator>()

    /**
     * Adds the point to activeItems and drives it with a 0→1 animator that moves it from its start
     * x toward viewWidth/2.
     */
    internal fun animateItem(point: DrawPoint) {
        activeItems.add(point)
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                when {
                    // Both branches converge on the centre; a point starting exactly at the centre
                    // matches neither and falls straight down.
                    point.startPointX > viewWidth / 2f -> {
                        point.pointX = viewWidth / 2 + (point.startPointX - viewWidth / 2) * (1f - value)
                    }

                    point.startPointX < viewWidth / 2f -> {
                        point.pointX = point.startPointX + (viewWidth / 2f - point.startPointX) * value
                    }
                }
                // pointY is the icon's bottom edge, so going from 0 to viewHeight + width carries
                // it from just above the top to just below the bottom.
                point.pointY = (viewHeight + point.width) * value
                val minScale = 0.6f
                (1f - value).run {
                    if (this >= minScale) {
                        point.realWidth = point.width * this
                    }
                }
                invalidate()
            }
            interpolator = DecelerateInterpolator()
            // Durations are scaled by how many screens the app list fills
            val maxDuration: Long = try {
                // Example: 20 apps and 4 screens give screens = 5, so maxDuration = 4000/5 = 800
                // ms and minDuration = 400 ms. With 2 apps, screens = 0.5 and maxDuration is 8000
                // ms. With no apps both are 0.
                if (appCount != 0) {
                    val screens = appCount.toFloat() / maxScreens
                    if (screens != 0F) {
                        (maxTime / screens).toLong()
                    } else {
                        0L
                    }
                } else 0L
            } catch (e: Exception) {
                0L
            }
            val minDuration: Long = try {
                if (appCount != 0) {
                    val screens = appCount.toFloat() / maxScreens
                    if (screens != 0F) {
                        (minTime / screens).toLong()
                    } else {
                        0L
                    }
                } else 0L
            } catch (e: Exception) {
                0L
            }

            // Equal bounds (both 0, or maxTime == minTime) use half-to-full so durations still
            // vary; otherwise the duration is picked at random between min and max.
            this.duration = if (maxDuration == minDuration) {
                ((maxDuration / 2)..maxDuration).random()
            } else {
                (minDuration..maxDuration).random()
            }
            addListener(AnimatorEndListener(point, this@AppScannedView, this))
            // Registered before start so that lifecycle pause, resume and destroy can reach it;
            // the end listener removes it under the same lock.
            synchronized(lock) {
                animators.offer(this)
            }
            start()
        }
    }

    /**
     * Renders the icon into an ARGB_8888 bitmap at its intrinsic size. It picks a random size
     * between 80% and 100% of itemSize and a random start x across the width; a 600 px view gives
     * itemSize 100 and sizes 80 to 100. Returns null when no icon loads.
     */
    private fun createItem(packageName: String): DrawPoint? {
        val icon = loadAppIcon(packageName)
        if (icon != null) {
            val bitmap =
                Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            icon.draw(canvas)
            val size = ((itemSize * .8f).toInt()..itemSize.toInt()).random().toFloat()
            val startPointX = (0..viewWidth.toInt()).random().toFloat()
            return DrawPoint(bitmap, size, size, 0L, startPointX, startPointX, 0f)
        }
        return null
    }

    private fun loadAppIcon(packageName: String): Drawable? {
        return try {
            // Any failure, such as a package that is not installed, yields null, so the item is
            // skipped.
            context.packageManager.getPackageInfo(packageName, 0).applicationInfo?.loadIcon(context.packageManager)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Keeps at most maxScreens icons active, checking every 15 ms, until the queue and activeItems
     * are both empty or scanning turns false. onEnd then runs on the main thread only if scanning
     * is still true, so a destroy suppresses it. An empty queue waits one second before onEnd.
     */
    fun startScan(onEnd: () -> Unit) {
        scanning = true
        // Scanning loop blocks, so it moves off the main thread when called from it
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            thread {
                if (pendingApps.isNotEmpty()) {
                    while (scanning && (pendingApps.size > 0 || activeItems.size != 0)) {
                        if (activeItems.size < maxScreens) {
                            // A polled package whose icon fails to load is dropped and not
                            // retried.
                            pendingApps.poll()?.let {
                                createItem(it.packageName)?.let { point ->
                                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                                        animateItem(point)
                                    } else {
                                        // activeItems and animators change on the main thread, so
                                        // the point is handed over by posting.
                                        Handler(Looper.getMainLooper()).post(
                                            AddItemRunnable(
                                                this@AppScannedView, point
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        Thread.sleep(15L)
                    }
                } else {
                    Thread.sleep(1000L)
                }
                if (scanning)
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        onEnd()
                    } else {
                        Handler(Looper.getMainLooper()).post(
                            InvokeRunnable(onEnd)
                        )
                    }
            }
        } else {
            // Off the main thread, the same loop runs inline and blocks the caller until it
            // finishes.
            if (pendingApps.isNotEmpty()) {
                while (scanning && (pendingApps.size > 0 || activeItems.size != 0)) {
                    if (activeItems.size < maxScreens) {
                        pendingApps.poll()?.let {
                            createItem(it.packageName)?.let { point ->
                                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                                    animateItem(point)
                                } else {
                                    Handler(Looper.getMainLooper()).post(
                                        AddItemRunnable(
                                            this@AppScannedView, point
                                        )
                                    )
                                }
                            }
                        }
                    }
                    Thread.sleep(15L)
                }
            } else {
                Thread.sleep(1000L)
            }
            if (scanning)
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    onEnd()
                } else {
                    Handler(Looper.getMainLooper()).post(
                        InvokeRunnable(onEnd)
                    )
                }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        activeItems.forEach { point ->
            canvas.save()
            val rotateRatio: Float
            // The angle is up to ±70° and shrinks to 0 at the centre. With width 1000 and pointX
            // 900, rotateRatio = 400/500 = 0.8, giving 56°.
            val maxAngle = if (point.startPointX > viewWidth / 2f) {
                rotateRatio = (point.pointX - viewWidth / 2) / (viewWidth / 2)
                70
            } else {
                // On the left the sign flips: with width 1000 and pointX 250, rotateRatio = 1 -
                // 250/500 = 0.5, giving -35°.
                rotateRatio = 1 - point.pointX / (viewWidth / 2)
                -70
            }
            canvas.rotate(
                maxAngle * rotateRatio, point.pointX - point.realWidth / 2f, (point.pointY - point.realWidth / 2F)
            )
            point.bitmap?.let { bitmap ->
                canvas.drawBitmap(
                    bitmap, Rect(
                        0, 0, bitmap.width, bitmap.height
                    ), RectF(
                        point.pointX - point.realWidth,
                        point.pointY - point.realWidth,
                        point.pointX,
                        point.pointY
                    ), paint
                )
            }
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        // With a 600 px wide view, icons are drawn at most 100 px.
        itemSize = viewWidth / 6f
    }

    /**
     * A background thread holds the lock so the list can't change while it is iterated, and posts
     * each pause or resume to the main handler. ON_RESUME also sets scanning back to true.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            scanning = true
            thread {
                synchronized(lock) {
                    animators.forEach {
                        mainHandler.post {
                            it.resume()
                        }
                    }
                }
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            thread {
                synchronized(lock) {
                    animators.forEach {
                        mainHandler.post {
                            it.pause()
                        }
                    }
                }
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing scanning stops the scan loop and skips onEnd. Running animators are
            // cancelled on the main thread, which also fires AnimatorEndListener and recycles
            // their bitmaps. The list is then emptied, and cancel() ends the coroutine scope.
            scanning = false
            thread {
                synchronized(lock) {
                    animators.forEach {
                        if (it.isRunning) {
                            mainHandler.post {
                                it.cancel()
                            }
                        }
                    }
                    animators.clear()
                }
            }
            cancel()
        }
    }

    /**
     * Replaces the queue; push adds to the front, so ["a", "b", "c"] is shown as c, b, a. appCount
     * is reset so that durations scale to the new list.
     */
    fun setApps(packageNames: Array<String>) {
        pendingApps.clear()
        packageNames.forEach {
            pendingApps.push(
                AppEntry(it, 0, 0, false)
            )
        }
        appCount = pendingApps.size
    }

    /**
     * Ignored while scanning. setMaxTime and setMinTime also keep minTime ≤ maxTime, so with
     * 2000/4000, setMaxTime(1500) does nothing.
     */
    fun setMaxScreenNum(maxScreenNum: Int) {
        if (!scanning && maxScreenNum > 0) {
            maxScreens = maxScreenNum
        }
    }

    fun setMaxTime(time: Long) {
        if (!scanning && time >= minTime) {
            maxTime = time
        }
    }

    fun setMinTime(time: Long) {
        if (!scanning && time <= maxTime) {
            minTime = time
        }
    }
}
