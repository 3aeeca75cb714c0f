/*
 * Shows one category's title and its sub-items in a three-column grid, where type-1 items fill one
 * column and every other type fills a whole row. The category travels in the fragment arguments,
 * so it is set up through newInstance and read again on each access. Clicks on type-1 or type-3
 * items send the item's link, jump type and title to AdUtil.
 */
package com.melredor.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melredor.app.R
import com.melredor.app.adapter.CategoryChildAdapter
import com.melredor.app.base.BaseFragment
import com.melredor.app.bean.HomeCategory
import com.melredor.app.utils.AdUtil

import kotlinx.android.synthetic.main.fragment_categroy_child.*

class CategoryChildFragment : BaseFragment() {
    // Kept in the arguments, which survive the fragment being built again.
    val data: HomeCategory? get() = arguments?.getSerializable("data") as HomeCategory?

    companion object {
        // Build the fragment through this method so that the "data" argument read by the data
        // property is present.
        fun newInstance(data: HomeCategory): CategoryChildFragment {
            val fragment = CategoryChildFragment()
            fragment.arguments = Bundle().apply { putSerializable("data", data) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_categroy_child, container, false)
    }

    // Assigned only in onActivityCreated, so reading it before then throws.
    lateinit var adapter: CategoryChildAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts with no data; the category's sub list is loaded below through setNewData.
        adapter = CategoryChildAdapter(null)
        val layoutManager = GridLayoutManager(activity, 3)
        // With three spans, view types [2, 1, 1, 1, 1] give one full-width row, then three
        // one-column cells, and the fourth type-1 item wraps to the next row.
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager?, i: Int): Int
            { // 类型不为1的条目占满一行，类型1的条目占一列
                return if (adapter.getItemViewType(i) != 1) {
                    3
                } else 1
            }
        })
        gridLayout.layoutManager = layoutManager
        gridLayout.adapter = adapter

        // With no category, the grid stays empty and the title view is left as inflated.
        if (data != null) {
            textView29.text = data?.title
            adapter.setNewData(data?.sub)
        }
        //注册条目点击事件

        adapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                val bean = adapter.getItem(i) as HomeCategory.SubBean
                // Only types 1 and 3 react to a click, and both make the same call; any other type
                // is ignored.
                when (val itemViewType: Int = adapter.getItemViewType(i))
                {
                    1 -> {
                        AdUtil().adController(
                            activity!!,
                            bean.jumpLink!!,
                            bean.jumpType!!,
                            bean.title!!
                        )
                    }
                    3 -> {
                        AdUtil().adController(
                            activity!!,
                            bean.jumpLink!!,
                            bean.jumpType!!,
                            bean.title!!
                        )
                    }
                    else -> {
                    }
                }


            }
        })
    }


}
