package com.melredor.app.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.melredor.app.R
import com.melredor.app.adapter.ProductAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.Product
import com.melredor.app.utils.toast
import com.melredor.app.viewmodels.HomeMainFragmentViewModel
import kotlinx.android.synthetic.main.activity_list.*
import org.jetbrains.anko.startActivity

/** The products of a list type ("title" and "type" extras), 20 a page; a tap opens the details. */
class ProductListActivity : BaseActivity() {
    private var page = 1

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_list)
        initImmersionBar(listAppBar)
        listToolbar.title = intent.getStringExtra("title")
        listToolbar.setNavigationOnClickListener { finishActivity() }
        val type = intent.getIntExtra("type", 0)
        val viewModel = ViewModelProviders.of(this).get(HomeMainFragmentViewModel::class.java)
        val adapter = ProductAdapter(null)
        listRecycler.layoutManager = LinearLayoutManager(this)
        listRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val product = adapter.getItem(position) as Product
            product.save()
            startActivity<DetailsActivity>("id" to "${product.goodsId}")
        }
        adapter.setOnLoadMoreListener({
            page += 1
            viewModel.loadProductList(this, false, page, 0, type, null, null, null, null, null, 1, "desc")
        }, listRecycler)
        viewModel.products.observe(this, Observer { products ->
            if (page == 1) adapter.setNewData(products) else adapter.addData(products)
            if (products.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        })
        viewModel.message.observe(this, Observer { toast(it) })
        viewModel.loadProductList(this, true, page, 0, type, null, null, null, null, null, 1, "desc")
    }
}
