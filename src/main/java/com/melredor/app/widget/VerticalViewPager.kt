/*
 * Makes a ViewPager page vertically by swapping the axes of its touch events and moving each page
 * from its horizontal slot to a vertical one.
 */
package com.melredor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager paged by vertical swipes: touches are turned a quarter and pages laid out top to bottom. */
class VerticalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    init {
        setPageTransformer(false, null)
        overScrollMode = OVER_SCROLL_NEVER
    }

    /** The given transformer runs first; the vertical placement of the page is applied after it. */
    override fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: PageTransformer?) {
        super.setPageTransformer(reverseDrawingOrder) { page, position ->
            transformer?.transformPage(page, position)
            // For position 1, translationX of minus one width cancels the horizontal offset and
            // translationY of one height puts the page below.
            page.translationX = page.width * -position
            page.translationY = page.height * position
        }
    }

    private fun swapXY(event: MotionEvent): MotionEvent {
        // Scales each coordinate into the other axis; applying it twice gives back the original
        // point.
        event.setLocation(event.y / height * width, event.x / width * height)
        return event
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(event))
        // Swaps the axes back because the same event still goes on to the children.
        swapXY(event)
        return intercepted
    }

    override fun onTouchEvent(event: MotionEvent) = super.onTouchEvent(swapXY(event))
}
