/*
 * Shows a material's products in a two-column grid. The paging setup lives in the companion's
 * showMaterial, so other screens can reuse it with their own activity, lifecycle owner and
 * recycler.
 */
package com.melredor.app.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melredor.app.R
import com.melredor.app.adapter.NineGridAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.NineProductEntity
import com.melredor.app.viewmodels.HomeGoodsViewModel
import com.melredor.app.widget.SpacingItemDecoration
import kotlinx.android.synthetic.main.activity_list.*
import org.jetbrains.anko.startActivity

/** A material's products ("title" and "id" extras) in a nine-grid. */
open class HomeGoodsActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_list)
        initImmersionBar(listAppBar)
        listToolbar.title = intent.getStringExtra("title")
        listToolbar.setNavigationOnClickListener { finishActivity() }
        val viewModel = ViewModelProviders.of(this).get(HomeGoodsViewModel::class.java)
        // A missing id extra loads material 0.
        showMaterial(this, this, viewModel, listRecycler, intent.getIntExtra("id", 0))
    }

    companion object {
        /** Shows the material's products 20 a page in two columns with load more; a tap opens the details. */
        fun showMaterial(activity: FragmentActivity, owner: LifecycleOwner, viewModel: HomeGoodsViewModel,
                         recycler: RecyclerView, id: Int): NineGridAdapter {
            // A local page shared by the load-more and result closures, so each call of
            // showMaterial pages on its own; the first request uses 1.
            var page = 1
            val adapter = NineGridAdapter(null)
            recycler.layoutManager = GridLayoutManager(activity, 2)
            recycler.addItemDecoration(SpacingItemDecoration(15))
            recycler.adapter = adapter
            // The items are NineProductEntity.ListBeanX, and the goodsId is passed to the details
            // as a string.
            adapter.setOnItemClickListener { _, _, position ->
                activity.startActivity<DetailsActivity>("id" to "${(adapter.getItem(position) as NineProductEntity.ListBeanX).goodsId}")
            }
            adapter.setOnLoadMoreListener({ viewModel.loadProduct(activity, false, id, ++page) }, recycler)
            viewModel.productEntity.observe(owner, Observer { entity ->
                val products = entity?.list ?: emptyList()
                // Page 1 replaces the grid and later pages append. A second page of 20 is appended
                // and load more stays on, while 12 rows end it; a null entity counts as an empty
                // page.
                if (page == 1) adapter.setNewData(products.toMutableList()) else adapter.addData(products)
                if (products.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            })
            viewModel.loadProduct(activity, true, id, page)
            // Returned so callers can reach the grid adapter.
            return adapter
        }
    }
}
