package com.calvelix.speed.booster.uiinterface.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import unnamed.DensityUtil
import unnamed.Flake

class SpeedBoosterSnowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    var progress = 0f

    private val paint = Paint()

    /**
     * Created on first use, which is the first size change or detach.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            duration = 1000L
            // REVERSE with INFINITE makes progress run 0→1→0 endlessly, so the flake arms grow and
            // shrink once per second each way.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DensityUtil.dpToPx(2f).toFloat()
        paint.strokeCap = Paint.Cap.ROUND
    }

    private val snowCount = 4
    private val flakes = mutableListOf<Flake>()

    // Adds flakes of random size at random positions that keep them inside the given bounds
    fun spawnFlakes(targetWidth: Float, targetHeight: Float) {
        for (index in 0 until snowCount) {
            val size = (5..15).random()
            // Each coordinate is kept at least size from the edge, so the longest arm stays
            // inside. Example: width 100, size 10 gives x in 10..90. A dimension below 2*size
            // gives an empty range, and random() throws.
            flakes += Flake((size..(targetWidth - size).toInt()).random().toFloat(),
                (size..(targetHeight - size).toInt()).random().toFloat(),
                size.toFloat()
            )
        }
    }

    /**
     * Starts the animator again when a view that already has flakes is attached again, as a
     * reattach with the same size gets no onSizeChanged.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (flakes.isNotEmpty()) animator.start()
    }

    /**
     * Stops the infinite animator from invalidating a detached view; onAttachedToWindow or
     * onSizeChanged starts it again.
     */
    override fun onDetachedFromWindow() {
        if (animator.isRunning) {
            animator.cancel()
        }
        super.onDetachedFromWindow()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        flakes.forEach {
            val size = it.size
            val path = Path()
            path.moveTo(it.x, it.y)
            // Each flake is a plus sign of four arms, each size*progress long. Size 10 at progress
            // 0.5 gives 5 px arms.
            path.lineTo(it.x - size * progress, it.y)
            path.moveTo(it.x, it.y)
            path.lineTo(it.x + size * progress, it.y)
            path.moveTo(it.x, it.y)
            path.lineTo(it.x, it.y + size * progress)
            path.moveTo(it.x, it.y)
            path.lineTo(it.x, it.y - size * progress)
            canvas.drawPath(path, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Flakes are replaced: every size change spawns four new ones inside the new bounds.
        flakes.clear()
        spawnFlakes(w.toFloat(), h.toFloat())
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.start()
    }
}
