/*
 * Puts an even gap between RecyclerView items.
 */
package com.melredor.app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves the given number of pixels around every item. */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The halves meet between neighbours: space 10 gives 5 + 5 between items and 5 at the
        // outer edges, while an odd 9 gives 4 + 4.
        outRect.set(space / 2, space / 2, space / 2, space / 2)
    }
}
