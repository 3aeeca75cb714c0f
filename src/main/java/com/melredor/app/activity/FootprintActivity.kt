package com.melredor.app.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melredor.app.R
import com.melredor.app.adapter.ProductAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.Product
import kotlinx.android.synthetic.main.activity_list.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/** The products opened from the lists, newest first, from the local database. */
class FootprintActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_list)
        initImmersionBar(listAppBar)
        listToolbar.title = "我的足迹"
        listToolbar.setNavigationOnClickListener { finishActivity() }
        val adapter = ProductAdapter(LitePal.findAll(Product::class.java).asReversed())
        listRecycler.layoutManager = LinearLayoutManager(this)
        listRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity<DetailsActivity>("id" to "${adapter.getItem(position)?.goodsId}")
        }
    }
}
