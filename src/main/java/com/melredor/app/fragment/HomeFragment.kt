/*
 * Inflates the home layout, opens the search screen from the search entry, and hosts
 * HomeMainFragment as a child in homeContainer.
 */
package com.melredor.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melredor.app.R
import com.melredor.app.activity.SearchActivity
import com.melredor.app.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.support.v4.startActivity

/** The first tab: a search entry above the home page. */
class HomeFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        searchEntry.setOnClickListener { startActivity<SearchActivity>() }
        // Runs only on first creation, because after recreation the child fragment manager
        // restores HomeMainFragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.homeContainer, HomeMainFragment()).commit()
        }
    }
}
