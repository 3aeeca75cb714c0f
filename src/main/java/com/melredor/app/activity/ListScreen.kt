/*
 * Sets up a product list screen for any BaseActivity with the shared list layout, and opens a
 * goods' details on tap.
 */
package com.melredor.app.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.Product
import kotlinx.android.synthetic.main.activity_list.*
import org.jetbrains.anko.startActivity

/**
 * Lays a list screen out: the title on its toolbar, the adapter's products in a list. A tap opens
 * the goods' details, and saves the product as a footprint when asked to.
 */
fun BaseActivity.showProductList(title: String?, adapter: BaseQuickAdapter<Product, *>, saveFootprint: Boolean) {
    // Sets the content view itself, so callers use this instead of their own setContentView and
    // touch the views only after it.
    setContentView(R.layout.activity_list)
    initImmersionBar(listAppBar)
    listToolbar.title = title
    listToolbar.setNavigationOnClickListener { finishActivity() }
    listRecycler.layoutManager = LinearLayoutManager(this)
    listRecycler.adapter = adapter
    adapter.setOnItemClickListener { _, _, position ->
        val product = adapter.getItem(position) as Product
        // With saveFootprint the tapped product is written to the local database before the
        // details open; the footprint screen reads those rows.
        if (saveFootprint) product.save()
        startActivity<DetailsActivity>("id" to "${product.goodsId}")
    }
}
