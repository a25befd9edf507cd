/*
 * Draws a circular RAM gauge: a thin outer ring, a thick 270-degree arc split into a filled part
 * and a translucent rest, a rotating needle and a percentage label near the bottom.
 * startMonitoring polls the used-to-total memory ratio every five seconds and hands it to
 * animateTo on the main thread, which animates progress with an overshoot and redraws on every
 * frame. Lifecycle events start polling on resume and stop it on pause or destroy, and the running
 * flag and pollRound are shared between the UI thread and the poller. Stroke sizes and needle
 * paths come from onSizeChanged, so drawing depends on a layout pass having happened first.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.text.DecimalFormat

import kotlin.concurrent.thread
import kotlin.math.abs

import unnamed.AppMemoryInspector

class RamBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LifecycleEventObserver {

    private lateinit var paint: Paint
    private lateinit var textPaint: Paint
    private var arcStroke = 0f
    private var ringStroke = 0f

    // 当前使用率
    private var progress = 0f

    private var needlePath: Path? = null
    private var needleTipPath: Path? = null

    /**
     * Volatile because the polling thread reads it while lifecycle callbacks on the main thread
     * clear it.
     */
    @Volatile
    private var running = false

    // Each startMonitoring takes a new round, so a poller left from an earlier round ends.
    @Volatile
    private var pollRound = 0

    /**
     * Receives the animated progress and the animation fraction on every animation frame.
     */
    private var onRamChange: ((Float, Float) -> Unit)? = null

    private val decimalFormat: DecimalFormat = DecimalFormat("#%")

    /**
     * Upper bound that animateTo accepts; a ratio above it is dropped without animating.
     */
    private var maxValue = 1f

    /**
     * Created once and reused, so a new target cancels the previous run instead of stacking
     * animators.
     */
    private val ramAnimation by lazy {
        ValueAnimator().apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
                onRamChange?.invoke(progress, it.animatedFraction)
            }
            interpolator = OvershootInterpolator()
        }
    }

    init {
        paint = Paint().apply {
            isDither = true
            isAntiAlias = true
        }

        textPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = Color.WHITE
        }
    }

    /**
     * Offset that, added to a y coordinate, centers the text vertically on it; ascent is negative,
     * so ascent -30 and descent 8 give 19 - 8 = 11.
     */
    private val baseLine: Float
        get() = textPaint.let {
            val fm = it.fontMetrics
            (fm.descent - fm.ascent) / 2 - fm.descent
        }

    /**
     * 设置监听器
     */
    fun setOnRamChangeListener(onRamChange: (Float, Float) -> Unit) {
        this.onRamChange = onRamChange
    }

    /**
     * 初始化并进行监听
     */
    fun startMonitoring() {
        running = true
        // Incrementing before the loop starts makes any older loop see round != pollRound on its
        // next check and exit.
        val round = ++pollRound

        // From the main thread the loop runs on a new thread. Called off the main thread, the loop
        // blocks the caller until running turns false or monitoring starts again.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            thread {
                // Polls every 5 s. Clearing running, or a later start, ends the loop only after the
                // current sleep.
                Thread.sleep(300)
                while (running && round == pollRound) {
                    if (Thread.currentThread() === Looper.getMainLooper().thread) {
                        animateTo(useMemoryRate)
                    } else {
                        Handler(Looper.getMainLooper()).post(RamRefreshTask())
                    }
                    Thread.sleep(5000)
                }
            }
        } else {
            Thread.sleep(300)
            while (running && round == pollRound) {
                if (Thread.currentThread() === Looper.getMainLooper().thread) {
                    animateTo(useMemoryRate)
                } else {
                    Handler(Looper.getMainLooper()).post(RamRefreshTask())
                }
                Thread.sleep(5000)
            }
        }
    }

    fun animateTo(target: Float) {
        // 不符合要求
        if (target < 0 || target > maxValue) return
        if (ramAnimation.isRunning) {
            ramAnimation.cancel()
        }
        ramAnimation.apply {
            // Duration scales with the distance moved: going from 0.2 to 0.65 takes 3000 * 0.45 =
            // 1350 ms, and an unchanged target gets zero duration.
            duration = (3000 * abs(progress - target)).toLong()
            // Starting from the current progress keeps the needle continuous when a running
            // animation was just cancelled midway.
            setFloatValues(
                progress, target
            )
            start()
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shadow is cleared because the needle step below leaves a shadow layer set on this
        // shared paint.
        paint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = ringStroke
            setShadowLayer(0f, 0f, 0f, 0)
            maskFilter = null
        }
        // Both sides use measuredWidth, which matches the square size forced in onMeasure.
        canvas.drawArc(
            RectF(
                ringStroke / 2f,
                ringStroke / 2f,
                measuredWidth - ringStroke / 2f,
                measuredWidth - ringStroke / 2f
            ), 0f, 360f, false, paint
        )

        // Progress maps onto a 270-degree sweep starting at 135 degrees, so the gap sits at the
        // bottom; progress 0.5 gives 135 degrees filled and 135 empty.
        val angle = progress * 270f
        val emptyAngle = 270f - angle
        paint.strokeWidth = arcStroke
        // Inset keeps the thick arc clear of the outer ring: the stroke's center lies four ring
        // widths plus half the arc width in from the edge.
        val patch = ringStroke * 4 + arcStroke / 2f
        // 绘制progress 白色 270 单位arc
        canvas.drawArc(
            RectF(
                patch,
                patch,
                measuredWidth - patch,
                measuredWidth - patch
            ), 135f, angle, false, paint
        )

        // 绘制 未填满空缺
        paint.color = Color.parseColor("#80ffffff")
        canvas.drawArc(
            RectF(
                patch,
                patch,
                measuredWidth - patch,
                measuredWidth - patch
            ), 135f + angle, emptyAngle, false, paint
        )

        // 绘制旋转指针
        if (needlePath != null) {
            canvas.save()
            // 绘制白色部分
            paint.apply {
                color = Color.WHITE
                style = Paint.Style.FILL
                setShadowLayer(
                    10f, 0f, 0f,
                    Color.parseColor("#266BD5")
                )
            }
            // The needle path points straight up (-90 degrees); rotating by angle - 135 aims it at
            // the end of the filled arc, so progress 0 points at 135 degrees, the arc start.
            canvas.rotate(-135f + angle, measuredWidth / 2f, measuredHeight / 2f)
            canvas.drawPath(needlePath!!, paint)

            // 绘制灰色扇形
            paint.color = Color.parseColor("#E2EDFB")
            paint.setShadowLayer(0f, 0f, 0f, 0)
            // The tip shape is drawn without a shadow over the needle's base, and restore then
            // removes the rotation before the text is drawn.
            if (null != needleTipPath) canvas.drawPath(needleTipPath!!, paint)
            canvas.restore()
        }

        // 绘制文字
        val percentText = decimalFormat.format(progress)
        // Places the label in the bottom gap of the arc, with baseLine centering the text
        // vertically on that height.
        canvas.drawText(
            percentText, measuredWidth / 2f, (height - (ringStroke * 4 + arcStroke / 3)) + baseLine,
            textPaint
        )
    }

    /**
     * Forces a square view whose side is the measured width, whatever height the parent offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width: Int = measuredWidth
        setMeasuredDimension(width, width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // All strokes and the text scale with width: for w = 400, ring 10, arc 100 and text about
        // 57.
        ringStroke = w / 40f
        arcStroke = w / 4f
        textPaint.textSize = w / 7f

        // 绘制指针
        val needleHalfWidth = w / 20f
        // A kite shape: two base corners on either side of the center, a short tail below it, and
        // the point four ring widths from the top.
        needlePath = Path().apply {
            moveTo(w / 2f - needleHalfWidth, h / 2f)
            lineTo(w / 2f, h / 2f + h / 20f)
            lineTo(w / 2f + needleHalfWidth, h / 2f)
            lineTo(w / 2f, ringStroke * 4)
            lineTo(w / 2f - needleHalfWidth, h / 2f)
        }

        // Shares the needle's base and tail but closes with a curve bowing up toward h/2 - h/7,
        // forming a rounded cap over the pivot.
        needleTipPath = Path().apply {
            moveTo(w / 2f - needleHalfWidth, h / 2f)
            lineTo(w / 2f, h / 2f + h / 20f)
            lineTo(w / 2f + needleHalfWidth, h / 2f)
            quadTo(
                w / 2f, h / 2f - h / 7f, w / 2f - needleHalfWidth,
                h / 2f
            )
        }
    }

    /**
     * 获取当前使用百分比
     */
    private val useMemoryRate: Float
        get() {
            // Ratio of used to total memory from AppMemoryInspector; for example 3 of 4 units
            // gives 0.75.
            val total = AppMemoryInspector.getTotalMemory(context)
            return AppMemoryInspector.getUsedMemory(context).toFloat() / total
        }

    /**
     * Reacts only once the view is registered as an observer on a lifecycle; each resume starts a
     * new polling round.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                startMonitoring()
            }

            Lifecycle.Event.ON_PAUSE -> {
                // Pausing ends the loop after its current sleep and freezes the gauge at its
                // current progress.
                running = false
                ramAnimation.pause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                running = false
                if (ramAnimation.isRunning) {
                    ramAnimation.cancel()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                // Stop resets the shown value, so the next animation after resume starts from
                // zero.
                progress = 0f
                invalidate()
            }

            else -> {

            }
        }
    }

    // 在主线程刷新内存使用率
    inner class RamRefreshTask : Runnable {

        /**
         * The poller posts this to the main looper, so the memory read and the animation start run
         * on the UI thread.
         */
        override fun run() {
            animateTo(useMemoryRate)
        }
    }
}
