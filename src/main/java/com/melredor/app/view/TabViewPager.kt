package com.melredor.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of the album and of the mine tab's ads. */
class TabViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
