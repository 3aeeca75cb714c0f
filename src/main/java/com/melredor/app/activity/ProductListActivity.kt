/*
 * Lists the products of one type from HomeMainFragmentViewModel, 20 a page, saving tapped ones as
 * footprints.
 */
package com.melredor.app.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melredor.app.adapter.ProductAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.utils.toast
import com.melredor.app.viewmodels.HomeMainFragmentViewModel
import kotlinx.android.synthetic.main.activity_list.*

/** The products of a list type ("title" and "type" extras), 20 a page; a tap opens the details. */
class ProductListActivity : BaseActivity() {
    // The page last asked for. Load more increments it before requesting, and the observer reads
    // it to choose between replace and append.
    private var page = 1

    override fun initViews(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra("type", 0)
        val viewModel = ViewModelProviders.of(this).get(HomeMainFragmentViewModel::class.java)
        val adapter = ProductAdapter(null)
        showProductList(intent.getStringExtra("title"), adapter, true)
        adapter.setOnLoadMoreListener({
            page += 1
            // Only the page and the leading flag differ from the first load below.
            viewModel.loadProductList(this, false, page, 0, type, null, null, null, null, null, 1, "desc")
        }, listRecycler)
        viewModel.products.observe(this, Observer { products ->
            if (page == 1) adapter.setNewData(products) else adapter.addData(products)
            // Fewer than 20 products marks the last page: 20 keep load more on, while 8 end it.
            if (products.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        })
        viewModel.message.observe(this, Observer { toast(it) })
        viewModel.loadProductList(this, true, page, 0, type, null, null, null, null, null, 1, "desc")
    }
}
