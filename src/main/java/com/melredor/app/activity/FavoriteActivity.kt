/*
 * Pages through the favourites from FavoriteViewModel and toggles an edit mode in which the
 * checked rows are deleted in one request. After a delete the list reloads from page 1.
 */
package com.melredor.app.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melredor.app.R
import com.melredor.app.adapter.FavouriteAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.utils.toast
import com.melredor.app.viewmodels.FavoriteViewModel
import kotlinx.android.synthetic.main.activity_list.*

/** The user's favourites, 20 a page; in edit mode the checked ones can be deleted. */
class FavoriteActivity : BaseActivity() {
    // The page last asked for. Load more raises it first, a delete sets it back to 1, and the
    // result observer reads it to replace or append.
    private var page = 1

    override fun initViews(savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
        val adapter = FavouriteAdapter(null)
        showProductList("我的收藏", adapter, false)
        adapter.setOnLoadMoreListener({ viewModel.getCollectionList(this, false, ++page) }, listRecycler)
        val edit = listToolbar.menu.add(0, R.id.edit, 0, "编辑")
        edit.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        edit.setOnMenuItemClickListener {
            adapter.setCheckBoxVisible(!adapter.checkBoxVisible)
            edit.title = if (adapter.checkBoxVisible) "完成" else "编辑"
            listAction.visibility = if (adapter.checkBoxVisible) View.VISIBLE else View.GONE
            true
        }
        listAction.text = "删除"
        listAction.setOnClickListener {
            // Ids of the checked rows joined by commas: goods 12 and 15 give "12,15". With none
            // checked the string is empty and no request is sent.
            val checked = adapter.data.filter { it.isSelect }.joinToString(",") { it.goodsId.toString() }
            if (checked.isNotEmpty()) viewModel.cancelCollection(this, true, checked)
        }
        viewModel.result.observe(this, Observer { data ->
            val products = data.list ?: emptyList()
            if (page == 1) adapter.setNewData(products.toMutableList()) else adapter.addData(products)
            // A page under 20 rows is the last: page 3 with 7 rows is appended and load more ends.
            if (products.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        })
        viewModel.delete.observe(this, Observer {
            toast(it)
            page = 1
            viewModel.getCollectionList(this, false, page)
        })
        viewModel.message.observe(this, Observer { toast(it) })
        viewModel.getCollectionList(this, true, page)
    }
}
