/*
 * Looks views up in the fragment's root view, which gives null before that view exists or after it
 * is destroyed.
 */
package com.melredor.app.base

import android.view.View
import androidx.fragment.app.Fragment

/** Base of the app's fragments; subclasses may cache their view lookups. */
open class BaseFragment : Fragment() {
    open fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    open fun `_$_clearFindViewByIdCache`() {}
}
