/*
 * Supplies VerticalTabLayout with a tab count and, for each position, the title and background it
 * builds that TabView from.
 */
package com.melredor.app.widget

/** The tabs of a VerticalTabLayout. */
interface TabAdapter {
    fun getCount(): Int

    fun getBadge(position: Int): ITabView.TabBadge?

    fun getIcon(position: Int): ITabView.TabIcon?

    fun getTitle(position: Int): ITabView.TabTitle

    /** A drawable resource; its selected state marks the selected tab. */
    fun getBackground(position: Int): Int
}
