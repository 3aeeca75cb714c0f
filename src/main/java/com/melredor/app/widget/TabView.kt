/*
 * Builds a centred text tab whose colour follows its selected state, so VerticalTabLayout only has
 * to toggle isSelected.
 */
package com.melredor.app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/** One tab: its title in the selected or normal colour over its background. */
class TabView(context: Context, title: ITabView.TabTitle, background: Int) : AppCompatTextView(context), ITabView {
    init {
        text = title.content
        textSize = title.textSize.toFloat()
        gravity = Gravity.CENTER
        // Turns 16 dp into pixels, for example 48 px at density 3.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        // A ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so the selected entry must come first.
        setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(ContextCompat.getColor(context, title.selectedColor), ContextCompat.getColor(context, title.normalColor))))
        setBackgroundResource(background)
    }
}
