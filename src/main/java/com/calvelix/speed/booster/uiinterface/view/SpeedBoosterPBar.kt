/*
 * Draws a horizontal progress bar as two stroked lines: a full-width background track, then a
 * progress segment sized by progress / max. Colours, max, starting progress and corner radius come
 * from XML attributes. When the corner radius is non-zero, onSizeChanged builds a rounded clip for
 * the whole bar, and onDraw then clips the progress segment to a rounded shape instead of drawing
 * a plain line.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calvelix.speed.booster.R

class SpeedBoosterPBar @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : View(context, attr, defStyle) {

    /**
     * Divisor of the fill ratio: with max 100, progress 30 and a 200 px width, the progress
     * segment ends at 60 px.
     */
    private var max: Float = 1.0f
    private var progress: Float = 0.0f
    private var backgroundColor: Int = Color.parseColor("#1AFFFFFF")
    private var progressColor: Int = Color.parseColor("#80FFFFFF")
    private var cornerRadius: Float = 0f
    private val paint: Paint = Paint()
    /**
     * Stays null unless cornerRadius is non-zero, and is built only in onSizeChanged, so onDraw
     * uses the flat path until the view is first sized.
     */
    private var clipPath: Path? = null


    init {
        paint.apply {
            isDither = true
            isAntiAlias = true
            // STROKE paint with strokeWidth set to the view height in onSizeChanged turns each
            // mid-height line into a bar that fills the full height.
            style = Paint.Style.STROKE
        }
        attr?.apply {
            context.obtainStyledAttributes(this, R.styleable.SpeedBoosterPBar).apply {
                max = getFloat(R.styleable.SpeedBoosterPBar_pbMax, max)
                progress = getFloat(R.styleable.SpeedBoosterPBar_pbProgress, progress)
                backgroundColor =
                    getColor(R.styleable.SpeedBoosterPBar_pbBackgroundColor, backgroundColor)
                progressColor = getColor(R.styleable.SpeedBoosterPBar_pbProgressColor, progressColor)
                cornerRadius =
                    getDimension(R.styleable.SpeedBoosterPBar_pbCornerRadius, cornerRadius)
                // Recycling frees the TypedArray once every attribute has been copied into a
                // field.
                recycle()
            }
        }
    }

    fun setProgress(progress: Float) {
        // Values above max are dropped without a redraw, while values at or below max, negatives
        // included, are stored; postInvalidate lets this be called off the UI thread.
        if (progress <= max) {
            this.progress = progress
            postInvalidate()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saving before clipping lets restore remove both clips, so they never leak into later
        // drawing on the same canvas.
        canvas.save()
        clipPath?.let { canvas.clipPath(it) }
        paint.color = backgroundColor
        canvas.drawLine(
            0f,
            measuredHeight / 2f,
            measuredWidth.toFloat(),
            measuredHeight / 2f,
            paint
        )
        paint.color = progressColor
        // Without rounded corners the progress segment is simply a shorter line from the left
        // edge.
        if (clipPath == null) {
            canvas.drawLine(
                0f,
                measuredHeight / 2f,
                measuredWidth * (progress / max),
                measuredHeight / 2f,
                paint
            )
        } else {
            // The left corners keep cornerRadius and the right corners use half the height, giving
            // the moving end a full semicircle; clipping a full-width line to this shape draws the
            // rounded segment.
            val radius = measuredHeight.toFloat() / 2
            val path = Path().apply {
                addRoundRect(
                    RectF(0f, 0f, measuredWidth * (progress / max), measuredHeight.toFloat()),
                    floatArrayOf(cornerRadius, cornerRadius, radius,radius, radius,radius, cornerRadius, cornerRadius),
                    Path.Direction.CW
                )
            }
            canvas.clipPath(path)
            canvas.drawLine(
                0f,
                measuredHeight / 2f,
                measuredWidth.toFloat(),
                measuredHeight / 2f,
                paint
            )
        }
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stroke width follows the new height so the mid-height lines always cover the bar top to
        // bottom.
        paint.strokeWidth = h.toFloat()
        if (cornerRadius != 0f) {
            clipPath = Path().apply {
                addRoundRect(
                    RectF(0f, 0f, w.toFloat(), h.toFloat()),
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    ),
                    Path.Direction.CW
                )
            }
        }
    }
}
