/*
 * Sends a keyword search through a fragment-scoped HomeMainFragmentViewModel and redraws the
 * results whenever its products change. showResults reads two pieces of state, the grid flag and
 * the products copy. The switch button and each new result list both rebuild the adapter and
 * layout manager from that state.
 */
package com.melredor.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melredor.app.R
import com.melredor.app.activity.DetailsActivity
import com.melredor.app.adapter.SearchResultAdapter
import com.melredor.app.adapter.SearchResultGridAdapter
import com.melredor.app.base.BaseFragment
import com.melredor.app.bean.Product
import com.melredor.app.utils.filled
import com.melredor.app.viewmodels.HomeMainFragmentViewModel
import kotlinx.android.synthetic.main.fragment_search.*
import org.jetbrains.anko.support.v4.startActivity

/** Searches the products by keyword; the results show as a list or, switched, as a grid. */
class SearchFragment : BaseFragment() {
    private var grid = false
    /**
     * The adapter is built on this same list, so click positions index it directly.
     */
    private var products: MutableList<Product> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(HomeMainFragmentViewModel::class.java)
        btnSearch.setOnClickListener {
            if (filled(searchText)) {
                // Only a non-blank keyword is searched; otherwise filled has already marked the
                // field with an error.
                viewModel.loadProductList(requireActivity(), true, 1, null, null, null, null, null, null,
                    searchText.text.toString(), 1, "desc")
            }
        }
        btnSwitch.setOnClickListener {
            grid = !grid
            btnSwitch.text = if (grid) "列表" else "网格"
            showResults()
        }
        viewModel.products.observe(viewLifecycleOwner, Observer {
            // toMutableList copies the emitted list, and then the whole adapter is rebuilt rather
            // than updated.
            products = it.toMutableList()
            showResults()
        })
        // Sets up an adapter at once, so the recycler has one before the first result arrives.
        showResults()
    }

    private fun showResults() {
        val adapter: BaseQuickAdapter<Product, *> = if (grid) SearchResultGridAdapter(products) else SearchResultAdapter(products)
        // Two columns in grid mode, a single vertical list otherwise.
        searchRecycler.layoutManager = if (grid) GridLayoutManager(activity, 2) else LinearLayoutManager(activity)
        searchRecycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val product = products[position]
            product.save()
            // Details receive the goods id as a string extra under the key id.
            startActivity<DetailsActivity>("id" to "${product.goodsId}")
        }
    }
}
