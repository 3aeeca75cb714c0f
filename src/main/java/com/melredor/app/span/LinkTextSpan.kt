/*
 * A ForegroundColorSpan whose colour is resolved from colorAccent once, at construction; it also
 * keeps the link text it was made for.
 */
package com.melredor.app.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.melredor.app.R

/** Shows a link's text in the accent colour, without underline. */
class LinkTextSpan(context: Context, val text: String) : ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)) {
    override fun updateDrawState(textPaint: TextPaint) {
        // super applies the colour first, and then underlining is switched off.
        super.updateDrawState(textPaint)
        textPaint.isUnderlineText = false
    }
}
