/*
 * Lists every saved footprint product, reversing the stored order, and opens the details on tap.
 */
package com.melredor.app.activity

import android.os.Bundle
import com.melredor.app.adapter.ProductAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.Product
import org.litepal.LitePal

/** The products opened from the lists, newest first, from the local database. */
class FootprintActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        // False keeps a tap here from saving the product again.
        showProductList("我的足迹", ProductAdapter(LitePal.findAll(Product::class.java).asReversed()), false)
    }
}
