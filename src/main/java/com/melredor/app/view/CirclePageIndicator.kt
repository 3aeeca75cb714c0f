/*
 * onDraw draws the dots from the attached pager's page count and current item. setViewPager
 * registers a page listener that only triggers a redraw.
 */
package com.melredor.app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.melredor.app.R

/** One dot per page of a ViewPager, the current page's dot filled. */
class CirclePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var pager: ViewPager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.white) }
    private val radius = 3 * resources.displayMetrics.density

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With no pager or adapter yet, the count is 0 and nothing is drawn.
        val count = pager?.adapter?.count ?: 0
        // Dot centres are 4 radii apart, so the row is centred by starting (count - 1) times 2
        // radii left of the middle. With 3 pages, a width of 300 px and a radius of 3 px, the
        // centres fall at 138, 150 and 162.
        val start = width / 2f - (count - 1) * radius * 2
        for (i in 0 until count) {
            paint.style = if (i == pager?.currentItem) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(start + i * radius * 4, height / 2f, radius, paint)
        }
    }
}
