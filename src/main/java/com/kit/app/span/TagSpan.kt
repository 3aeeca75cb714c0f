package com.kit.app.span

import android.content.Context
import com.melredor.app.R

/** Marks a news line's sub-label, in the accent colour. */
class TagSpan(context: Context?, text: String?) : LabelSpan(context, text, R.color.colorAccent)
