/*
 * Reuses the generic list layout as a tab. It retitles the toolbar and lets
 * HomeGoodsActivity.showMaterial fill the recycler with material NINE_MATERIAL through a
 * fragment-scoped HomeGoodsViewModel. Item child clicks go to the activity-scoped
 * HomeMainFragmentViewModel to load a poster.
 */
package com.melredor.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.melredor.app.R
import com.melredor.app.activity.HomeGoodsActivity
import com.melredor.app.base.BaseFragment
import com.melredor.app.bean.NineProductEntity
import com.melredor.app.viewmodels.HomeGoodsViewModel
import com.melredor.app.viewmodels.HomeMainFragmentViewModel
import kotlinx.android.synthetic.main.activity_list.*

/** The 9.9包邮 tab: the 9.9 material's products; the commission button shares the goods' poster. */
class HomeNineFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.activity_list, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listToolbar.title = "9.9包邮"
        listToolbar.navigationIcon = null
        val goods = ViewModelProviders.of(this).get(HomeGoodsViewModel::class.java)
        val adapter = HomeGoodsActivity.showMaterial(requireActivity(), viewLifecycleOwner, goods, listRecycler, NINE_MATERIAL)
        // Activity scope means every fragment of the activity gets this same instance, unlike
        // goods above, which lives only with this fragment.
        val home = ViewModelProviders.of(requireActivity()).get(HomeMainFragmentViewModel::class.java)
        // Each child-view click takes the row's item, which must be a NineProductEntity.ListBeanX
        // or the cast throws, and requests that goods' poster.
        adapter.setOnItemChildClickListener { _, _, position ->
            home.loadPoster(requireActivity(), true, (adapter.getItem(position) as NineProductEntity.ListBeanX).goodsId)
        }
    }

    companion object {
        /** The server's material of 9.9 products. */
        const val NINE_MATERIAL = 6
    }
}
