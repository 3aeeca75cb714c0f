/*
 * Two tap callbacks, one with the page's position, one without.
 */
package com.melredor.app.widget;

/** Taps on the pages of a scrolling gallery. */
public interface ScrollItemClickListener {
    void onItemClick(int position);

    void onClick();
}
