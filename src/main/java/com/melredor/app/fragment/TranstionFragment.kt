/*
 * Checks the input field, hands its text to the activity-scoped HomeMainFragmentViewModel for
 * transformation, and toasts the messages that view model posts.
 */
package com.melredor.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melredor.app.R
import com.melredor.app.base.BaseFragment
import com.melredor.app.utils.filled
import com.melredor.app.utils.toast
import com.melredor.app.viewmodels.HomeMainFragmentViewModel
import kotlinx.android.synthetic.main.fragment_transtion.*

/**
 * Transforms a keyword or goods link through the activity's HomeMainFragmentViewModel; the home
 * page's observer opens the result. The server's message shows when nothing matches.
 */
class TranstionFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_transtion, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Activity scope shares this instance with the activity's other fragments; a
        // fragment-scoped one would keep the result away from them.
        val viewModel = ViewModelProviders.of(requireActivity()).get(HomeMainFragmentViewModel::class.java)
        btnTrans.setOnClickListener {
            if (filled(transText)) viewModel.loadTransformation(requireActivity(), true, transText.text.toString())
        }
        // The message LiveData is shared, so a hidden instance stays silent and only the visible
        // fragment toasts.
        viewModel.message.observe(viewLifecycleOwner, Observer { if (!isHidden) requireActivity().toast(it) })
    }
}
