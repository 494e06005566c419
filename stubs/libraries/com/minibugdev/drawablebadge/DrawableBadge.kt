// Stand-in for DrawableBadge (com.minibugdev.drawablebadge.DrawableBadge, not served by Maven Central):
// get(count) returns a Drawable that draws the chosen drawable with a filled circle at its top-right
// corner holding the count ("max+" above the maximum).
package com.minibugdev.drawablebadge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

class DrawableBadge private constructor(
    private val context: Context,
    private val drawableResId: Int,
    private val badgeColor: Int,
    private val textColor: Int,
    private val badgeSize: Int,
    private val showBorder: Boolean,
    private val maximumCounter: Int
) {

    /** Settings for the badges; each setter returns this builder, which stays reusable after build(). */
    class Builder(private val context: Context) {
        private var drawableResId = 0
        private var badgeColor = Color.RED
        private var textColor = Color.WHITE
        private var badgeSize = 0
        private var showBorder = true
        private var maximumCounter = 99

        /** The drawable that carries the badge. */
        fun drawableResId(drawableResId: Int) = apply { this.drawableResId = drawableResId }

        /** Colour resource of the circle. */
        fun badgeColor(colorResId: Int) = apply { badgeColor = ContextCompat.getColor(context, colorResId) }

        /** Colour resource of the count. */
        fun textColor(colorResId: Int) = apply { textColor = ContextCompat.getColor(context, colorResId) }

        /** Dimension resource of the circle's diameter. */
        fun badgeSize(dimenResId: Int) = apply { badgeSize = context.resources.getDimensionPixelSize(dimenResId) }

        /** Whether the circle gets a white ring. */
        fun showBorder(showBorder: Boolean) = apply { this.showBorder = showBorder }

        /** Counts above this show as "max+". */
        fun maximumCounter(maximumCounter: Int) = apply { this.maximumCounter = maximumCounter }

        fun build(): DrawableBadge {
            check(drawableResId != 0) { "drawableResId() was not set" }
            return DrawableBadge(context, drawableResId, badgeColor, textColor, badgeSize, showBorder, maximumCounter)
        }
    }

    /** The drawable with a badge showing [counter]; a counter of 0 or less gives the plain drawable. */
    fun get(counter: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
                ?: throw IllegalArgumentException("No drawable for resource $drawableResId")
        if (counter <= 0) return drawable
        val text = if (counter > maximumCounter) "$maximumCounter+" else counter.toString()
        return BadgeDrawable(drawable.mutate(), text)
    }

    private inner class BadgeDrawable(private val base: Drawable, private val text: String) : Drawable() {
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = badgeColor }
        private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            base.draw(canvas)
            val b = bounds
            val diameter = (if (badgeSize > 0) badgeSize else minOf(b.width(), b.height()) / 2).toFloat()
            val radius = diameter / 2
            val cx = b.right - radius
            val cy = b.top + radius
            canvas.drawCircle(cx, cy, radius, fill)
            if (showBorder) {
                ring.strokeWidth = diameter / 12
                canvas.drawCircle(cx, cy, radius - ring.strokeWidth / 2, ring)
            }
            textPaint.textSize = diameter * if (text.length > 2) 0.45f else 0.6f
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }

        override fun onBoundsChange(bounds: Rect) {
            base.bounds = bounds
        }

        // Keeps selector drawables (checked / unchecked icons) following the view's state.
        override fun isStateful() = base.isStateful
        override fun onStateChange(state: IntArray) = base.setState(state)

        override fun getIntrinsicWidth() = base.intrinsicWidth
        override fun getIntrinsicHeight() = base.intrinsicHeight

        override fun setAlpha(alpha: Int) {
            base.alpha = alpha
            fill.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            base.colorFilter = colorFilter
        }

        @Suppress("DEPRECATION")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
