/*
 * Describes tabs as plain values: an adapter builds a TabTitle, usually through its Builder, and
 * TabView reads the text, size and colour resources from it.
 */
package com.melredor.app.widget

/** A tab of VerticalTabLayout and what a TabAdapter gives it: title, icon and badge. */
interface ITabView {
    /** A tab title: its text, size in sp and colour resources when selected and not. */
    class TabTitle(val content: String?, val textSize: Int, val selectedColor: Int, val normalColor: Int) {
        /**
         * Unset fields keep their defaults: no text, 14 sp, and the platform black resource for
         * both states. Each setter returns the builder, so calls chain before build.
         */
        class Builder {
            private var content: String? = null
            private var textSize = 14
            private var selectedColor = android.R.color.black
            private var normalColor = android.R.color.black

            fun setContent(content: String?) = apply { this.content = content }

            fun setTextSize(textSize: Int) = apply { this.textSize = textSize }

            fun setTextColor(selectedColor: Int, normalColor: Int) = apply {
                this.selectedColor = selectedColor
                this.normalColor = normalColor
            }

            fun build() = TabTitle(content, textSize, selectedColor, normalColor)
        }
    }

    /** No tab of this app shows an icon or a badge: adapters answer null for both. */
    class TabIcon

    class TabBadge
}
