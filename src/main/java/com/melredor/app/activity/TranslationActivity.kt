package com.melredor.app.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melredor.app.R
import com.melredor.app.adapter.ProductAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.Product
import com.melredor.app.bean.Transformation
import kotlinx.android.synthetic.main.activity_list.*
import org.jetbrains.anko.startActivity

/** The products a transformation found ("list" extra); a tap opens the details. */
class TranslationActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_list)
        initImmersionBar(listAppBar)
        listToolbar.title = "转化结果"
        listToolbar.setNavigationOnClickListener { finishActivity() }
        val transformation = intent.getSerializableExtra("list") as Transformation
        val adapter = ProductAdapter(transformation.list?.toMutableList())
        listRecycler.layoutManager = LinearLayoutManager(this)
        listRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val product = adapter.getItem(position) as Product
            product.save()
            startActivity<DetailsActivity>("id" to "${product.goodsId}")
        }
    }
}
