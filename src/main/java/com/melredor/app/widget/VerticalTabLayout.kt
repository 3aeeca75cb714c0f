/*
 * Builds one TabView per adapter position inside a vertical LinearLayout and keeps at most one of
 * them selected. Taps and direct calls share the setTabSelected path. That path flips isSelected
 * and notifies listeners in the order they were added.
 */
package com.melredor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ScrollView

/** A vertical list of tabs built from a TabAdapter; a tap selects a tab and tells the listeners. */
class VerticalTabLayout(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    /**
     * A ScrollView takes a single child, so the tabs live in this container and getTabAt indexes
     * its children.
     */
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var selected = -1

    init {
        addView(container)
    }

    fun setTabAdapter(adapter: TabAdapter) {
        container.removeAllViews()
        selected = -1
        for (position in 0 until adapter.getCount()) {
            val tab = TabView(context, adapter.getTitle(position), adapter.getBackground(position))
            tab.setOnClickListener { setTabSelected(position) }
            container.addView(tab, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        // Listeners added before this call hear onTabSelected for position 0.
        if (adapter.getCount() > 0) setTabSelected(0)
    }

    /**
     * position must lie within the tabs built, or the non-null cast throws.
     */
    fun getTabAt(position: Int) = container.getChildAt(position) as TabView

    fun setTabSelected(position: Int) {
        val tab = getTabAt(position)
        // A tap on the tab that is already selected changes nothing and reports onTabReselected
        // instead.
        if (position == selected) {
            listeners.forEach { it.onTabReselected(tab, position) }
            return
        }
        if (selected >= 0) getTabAt(selected).isSelected = false
        tab.isSelected = true
        selected = position
        listeners.forEach { it.onTabSelected(tab, position) }
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: TabView?, position: Int)

        fun onTabReselected(tab: TabView?, position: Int)
    }
}
