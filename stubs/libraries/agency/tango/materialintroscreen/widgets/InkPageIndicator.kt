// Stand-in for material-intro-screen (not on Maven Central; see MaterialIntroActivity): a row of
// page dots, the selected one drawn opaque, following the slide scroll.
package agency.tango.materialintroscreen.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class InkPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var pageCount = 0
        set(value) { field = value; requestLayout(); invalidate() }
    private var position = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val dot = 8 * resources.displayMetrics.density

    /** Shows the scroll state: [page] plus [offset] of the way to the next one. */
    fun setPosition(page: Int, offset: Float) {
        position = page + offset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
            resolveSize((dot * (2 * pageCount)).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dot.toInt() + paddingTop + paddingBottom, heightMeasureSpec))

    override fun onDraw(canvas: Canvas) {
        val start = (width - dot * (2 * pageCount - 1)) / 2
        for (i in 0 until pageCount) {
            val nearness = (1 - Math.abs(position - i)).coerceIn(0f, 1f)
            paint.alpha = (96 + 159 * nearness).toInt()
            canvas.drawCircle(start + dot / 2 + 2 * dot * i, height / 2f, dot / 2, paint)
        }
    }
}
