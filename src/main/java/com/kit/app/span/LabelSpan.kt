package com.kit.app.span

import android.content.Context
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import com.melredor.app.R

/** Marks a news line's main label with the primary colour behind it. */
open class LabelSpan(context: Context?, val text: String?, colorRes: Int = R.color.colorPrimary) :
    BackgroundColorSpan(ContextCompat.getColor(context!!, colorRes))
