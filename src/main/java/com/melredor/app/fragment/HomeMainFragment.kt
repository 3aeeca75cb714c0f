/*
 * Drives the home screen by observing the HomeMainFragmentViewModel that it shares with its host
 * activity. Each LiveData emission becomes a view update: the banner, the daily-coupon row, the ad
 * web page, the paged product grid, poster sharing and navigation results. onCreateView gets the
 * view model and subscribes to it. onActivityCreated then wires the adapter, listeners and WebView
 * and sends the first requests, so results arrive once the view is ready. The shared page field
 * holds the paging state: refresh resets it to 1, load-more increments it, and the products
 * observer reads it to decide between replacing and appending.
 */
package com.melredor.app.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.google.android.material.appbar.AppBarLayout
import com.kit.app.span.LabelSpan
import com.kit.app.span.TagSpan
import com.melredor.app.R
import com.melredor.app.activity.AgreementActivity
import com.melredor.app.activity.AuthActivity
import com.melredor.app.activity.DetailsActivity
import com.melredor.app.activity.HomeGoodsActivity
import com.melredor.app.activity.HomeGoodsChildActivity
import com.melredor.app.activity.ProductListActivity
import com.melredor.app.activity.TranslationActivity
import com.melredor.app.activity.WebToolBarActivity
import com.melredor.app.adapter.HomeProductAdapter
import com.melredor.app.adapter.MineAdPagerAdapter
import com.melredor.app.base.BaseFragment
import com.melredor.app.bean.HomeMainEntity
import com.melredor.app.bean.Product
import com.melredor.app.module.DemoTradeCallback
import com.melredor.app.utils.Constant
import com.melredor.app.utils.GlideHomeImageLoader
import com.melredor.app.utils.GlideManager
import com.melredor.app.utils.SharePreferencesUtil
import com.melredor.app.viewmodels.HomeMainFragmentViewModel
import com.melredor.app.widget.SpacingItemDecoration
import kotlinx.android.synthetic.main.fragment_home_main.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.support.v4.startActivity

/**
 * Serves as the click listener for the shortcut tiles and as the app bar offset listener that
 * gates pull-to-refresh.
 */
class HomeMainFragment : BaseFragment(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    private var handler: Handler? = null

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving emissions when the
     * fragment's view is destroyed, and subscribing again for a new view adds no duplicates.
     */
    private fun subscribeUi() {
        viewModel.home.observe(viewLifecycleOwner, Observer { homeEntity ->

            banner.setImages(homeEntity.banner!!.data)
            banner.start()

            // The row is rebuilt only for a non-empty coupon list. A null or empty list leaves the
            // previously added tabs on screen instead of clearing them.
            homeEntity.dailyCoupon?.let { dailyCoupon ->
                if (dailyCoupon.data != null && !dailyCoupon.data!!.isEmpty()) {
                    productLayout.removeAllViews()
                    dailyCoupon.data?.forEach {
                        addProductTab(productLayout, it)
                    }
                }
            }

            // The ad slot is a web page. An absent or empty URL skips loadUrl, so the WebView
            // keeps whatever it showed before.
            homeEntity.grid3Ad?.let {
                if (!it.data?.url.isNullOrEmpty()) {
                    adWebView.loadUrl(it.data?.url)
                }
            }
        })

        // A full page is 20 items. A shorter page, for example 12, ends load-more, while exactly
        // 20 re-arms it for the next page.
        viewModel.products?.observe(viewLifecycleOwner, Observer { products ->
            swipeRefresh?.setRefreshing(false)
            if (products.size < 20) {
                productAdapter.loadMoreEnd()
            } else
                productAdapter.loadMoreComplete()
            // page is 1 for the first load and after refresh, so the list is replaced; any higher
            // page is appended to the existing data.
            if (page == 1)
                productAdapter.setNewData(products)
            else
                productAdapter.addData(products)
        })

        // Any message, such as a failed load, ends the refresh spinner so it does not keep
        // spinning.
        viewModel.message.observe(viewLifecycleOwner, Observer {
            swipeRefresh?.setRefreshing(false)
        })

        // The clipboard gets the poster text with each <br> turned into a newline, while
        // Constant.COPYCONTENT keeps the raw text. The poster image URL goes to the reused bottom
        // sheet, which is then shown.
        viewModel.poster.observe(viewLifecycleOwner, Observer { posterEntity ->
            val cm = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", posterEntity.content!!.replace("<br>", "\n"))
            Constant.COPYCONTENT = posterEntity.content!!
            cm.primaryClip = mClipData
            shareBottomFragment.picUrl = posterEntity.imgUrl!!
            shareBottomFragment.show(childFragmentManager, "")

        })

        // Transformation
        viewModel.transformation.observe(viewLifecycleOwner, Observer { transformation ->

            if (null != transformation) {
                // The detail check and the list check are independent, so a result carrying both a
                // detail and a non-empty list starts DetailsActivity and then TranslationActivity.
                transformation.detail?.let {
                    startActivity<DetailsActivity>("id" to "${it.goodsId}")
                }
            }

            if (!transformation?.list.isNullOrEmpty()) {
                startActivity<TranslationActivity>("list" to transformation!!)
            }
        })
    }

    var content: String? = null

    var photoSize = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter starts with no data and is filled by the products observer; the grid has two
        // columns and spacing of 15.
        productAdapter = HomeProductAdapter(null)
        mRecyclerView.layoutManager = GridLayoutManager(activity, 2)
        decoration = SpacingItemDecoration(15)
        mRecyclerView.addItemDecoration(decoration)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = productAdapter
        // agreePop defaults to 0 when it was never stored, and in that case the agreement screen
        // opens over the home page.
        val agreePop = SharePreferencesUtil.readInt("agreePop", 0)
        if (agreePop == 0) {
            startActivity<AgreementActivity>()
        }
        advAdapter = MineAdPagerAdapter(activity!!)
        shareBottomFragment = ShareBottomFragment()
        banner.setImageLoader(GlideHomeImageLoader())
        appBarLayout.addOnOffsetChangedListener(this)
        // 相当于 override fun onRefresh()
        swipeRefresh.setOnRefreshListener {
            // Refresh clears the list and resets page before reloading. It passes false as the
            // second argument to loadHome and loadProductList, where the initial load passes true.
            productAdapter.setNewData(null)
            page = 1
            viewModel.loadVersion(activity!!, activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName)
            viewModel.loadHome(activity!!, false)
            // This uses the same arguments as the initial and load-more requests; only page
            // differs.
            viewModel.loadProductList(activity!!, false, page, 0, 1, null, null, null, null, null, 1, "desc")
        }

        productAdapter.setOnItemClickListener { adapter, _, position ->
            val product = adapter.getItem(position) as Product
            product.save()
            startActivity<DetailsActivity>("id" to "${product.goodsId}")
        }

        // page is incremented before the request, so the products observer sees a value above 1
        // and appends the result.
        productAdapter.setOnLoadMoreListener({
            page += 1
            viewModel.loadProductList(activity!!, false, page, 0, 1, null, null, null, null, null, 1, "desc")
        }, mRecyclerView)

        // Clicking a child view of an item opens AuthActivity with the product's jumpUrl instead
        // of the detail page.
        productAdapter.setOnItemChildClickListener { adapter, _, position ->
            val product = adapter.getItem(position) as Product
            startActivity<AuthActivity>("url" to product.jumpUrl!!)

        }

        // fab
        var totalDy = 0
        // totalDy adds up vertical scroll since the last reset. Scrolling 3200 down shows btnTop;
        // scrolling 300 back up brings it to 2900 and hides the button again.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                if (totalDy > 3000) btnTop.visibility = View.VISIBLE else btnTop.visibility = View.GONE
            }
        })

        val webSettings = adWebView.settings
        webSettings.javaScriptEnabled = true
        // With JavaScript enabled, the loaded ad page can call the WebApi methods through the
        // object name registered here.
        adWebView.addJavascriptInterface(WebApi(), "shengqian")
        linearLayout11.setOnClickListener(this)
        linearLayout12.setOnClickListener(this)
        linearLayout13.setOnClickListener(this)
        linearLayout14.setOnClickListener(this)
        linearLayout15.setOnClickListener(this)
        linearLayout16.setOnClickListener(this)
        linearLayout17.setOnClickListener(this)
        linearLayout18.setOnClickListener(this)
        textView70.setOnClickListener(this)
        // Jumping to the top also zeroes totalDy, so the button stays hidden until the user has
        // scrolled more than 3000 again.
        btnTop.setOnClickListener {
            mRecyclerView.scrollToPosition(0)
            totalDy = 0
        }
        // These are the initial requests; their results reach the observers registered in
        // onCreateView.
        viewModel.loadVersion(activity!!, activity!!.packageManager.getPackageInfo(activity!!.packageName, 0).versionName)
        viewModel.loadHome(activity!!, true)
        viewModel.loadProductList(activity!!, true, page, 0, 1, null, null, null, null, null, 1, "desc")
    }

    /**
     * Each tile opens a screen with a fixed title. HomeGoodsActivity and HomeGoodsChildActivity
     * receive an "id" extra, while ProductListActivity receives a "type" extra instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.textView70 -> {
                startActivity<WebToolBarActivity>("title" to "今日疯抢", "url" to "http://m.shop.example/page/home/nav.html?name=shop&nav=jrfq")
            }
            R.id.linearLayout11 -> {
                startActivity<HomeGoodsActivity>(
                    "title" to "大额券",
                    "id" to 2)
            }
            R.id.linearLayout12 -> {
                startActivity<HomeGoodsActivity>(
                    "title" to "好券直播",
                    "id" to 1
                )
            }
            R.id.linearLayout13 -> {
                startActivity<HomeGoodsActivity>("title" to "母婴主题", "id" to 5)
            }
            R.id.linearLayout14 -> {
                startActivity<HomeGoodsActivity>("title" to "品牌券", "id" to 4)
            }
            R.id.linearLayout15 -> {
                startActivity<ProductListActivity>("title" to "淘抢购", "type" to 5)
            }
            R.id.linearLayout16 -> {
                startActivity<HomeGoodsChildActivity>("title" to "有好货", "id" to 4092)
            }
            R.id.linearLayout17 -> {
                startActivity<HomeGoodsChildActivity>("title" to "潮流范", "id" to 4093)
            }
            R.id.linearLayout18 -> {
                startActivity<HomeGoodsChildActivity>("title" to "特惠", "id" to 4094)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_main, container, false)
        // The view model is scoped to the activity, so its LiveData and loaded data outlive this
        // fragment's view and are shared with other fragments of that activity.
        viewModel = ViewModelProviders.of(activity!!).get(HomeMainFragmentViewModel::class.java)
        subscribeUi()
        return view
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset 为 0 时列表位于顶部，只有此时才允许下拉刷新
        swipeRefresh.setEnabled(verticalOffset >= 0)
    }

    override fun onResume() {
        super.onResume()
    }

    private lateinit var advAdapter: MineAdPagerAdapter

    var page = 1

    /**
     * Builds one flipper entry. An optional main label is drawn as a LabelSpan in front of the
     * main text, each sub label becomes a TagSpan followed by two spaces, and a click opens
     * details with jumpValue.
     */
    private fun addNewsView(parent: ViewFlipper, data: HomeMainEntity.NewsflashBean.ListBean): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_home_flipper_layout, parent, false)
        parent.addView(view)
        val flipperText = view.findViewById<View>(R.id.flipperText) as TextView
        val flipperTagText = view.findViewById<View>(R.id.tagText) as TextView
        val goodsImage = view.findViewById<View>(R.id.goodsImage) as ImageView
        // Both text views are cleared first because the later steps only append.
        flipperText.text = ""
        if (data.mainLabel != null && data.mainLabel!!.isNotEmpty()) {
            val biaoQianString = SpannableString(data.mainLabel)
            val span1 = LabelSpan(activity, data.mainLabel)
            biaoQianString.setSpan(span1, 0, biaoQianString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            flipperText.append(biaoQianString)
            flipperText.append(" ")
        }
        flipperText.append(data.mainText)

        flipperTagText.text = ""
        if (data.subLabel != null) {
            for (it in data.subLabel!!) {
                val biaoQianString = SpannableString(it)
                val span2 = TagSpan(activity, it)
                biaoQianString.setSpan(span2, 0, biaoQianString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                flipperTagText.append(biaoQianString)
                flipperTagText.append("  ")
            }
        }
        GlideManager.loadImage(activity!!, data.bgImage, goodsImage, GlideManager.options)

        view.setOnClickListener {
            startActivity<DetailsActivity>("id" to data.jumpValue)
        }
        return view
    }

    inner class WebApi {
        @JavascriptInterface
        fun startTaoBaoActivity(url: String) {
            // AlibcTrade.openByUrl runs inside doAsync. OpenType.Auto lets the SDK choose how to
            // open the URL, and the fail mode tells it to fall back to a web page when the native
            // open fails.
            doAsync {
                val showParams = AlibcShowParams()
                showParams.openType = OpenType.Auto
                showParams.backUrl = "alisdk://"
                //设置页面打开方式
                showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5)
                AlibcTrade.openByUrl(activity, "", url, null, null, null, showParams, null, null, DemoTradeCallback())
            }
        }

        @JavascriptInterface
        fun startWebActivity(url: String) {
            startActivity<AuthActivity>("url" to url)
        }
    }

    private val emptyView by lazy { LayoutInflater.from(activity).inflate(R.layout.empty_view, null) }

    private val header by lazy { LayoutInflater.from(activity).inflate(R.layout.header_home_ad, null) }

    /**
     * Created once in onActivityCreated and reused for every poster emission.
     */
    lateinit var shareBottomFragment: ShareBottomFragment

    private lateinit var viewModel: HomeMainFragmentViewModel
    lateinit var decoration: SpacingItemDecoration
    private lateinit var productAdapter: HomeProductAdapter

    /**
     * Inflates one daily-coupon card, adds it to parent and fills it from item. Clicking the card
     * opens DetailsActivity with the goods id.
     */
    private fun addProductTab(parent: LinearLayout, item: HomeMainEntity.DailyCouponBean.DataBeanXXX): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_home_product_layout, parent, false)
        parent.addView(view)

        val title = view.findViewById<TextView>(R.id.title)
        val couponText = view.findViewById<TextView>(R.id.couponText)
        val couponReceiveText = view.findViewById<TextView>(R.id.couponReceiveText)
        val priceText = view.findViewById<TextView>(R.id.priceText)
        val orgPriceText = view.findViewById<TextView>(R.id.orgPriceText)

        val goodsImage = view.findViewById<ImageView>(R.id.imageView9)
        GlideManager.loadImage(activity!!, item.goodsImage, goodsImage, GlideManager.options)
        title.text = item.goodsTitle
        couponReceiveText.text = item.couponReceiveText + "人已领"
        couponText.text = item.couponMoney.toString() + "元券"
        // Any coupon amount whose integer part is 0 hides the coupon label. INVISIBLE keeps the
        // label's space, so cards with and without a coupon line up.
        if (item.couponMoney.toInt() == 0) {
            couponText.visibility = View.INVISIBLE
        }
        priceText.text = "￥${item.floorPrice}"
        orgPriceText.text = "￥${item.goodsPrice}"
        // The OR adds strike-through while keeping the paint flags already set on the view.
        orgPriceText.paintFlags = orgPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.setOnClickListener {
            startActivity<DetailsActivity>("id" to "${item.goodsId}")
        }
        return view
    }

}
