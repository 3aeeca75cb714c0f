/*
 * Loads one goods' details by the id extra and fills the screen from them. The image opens an
 * album of the goods' pictures at the first one, and the button either opens login or adds the
 * goods to the favourites.
 */
package com.melredor.app.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.melredor.app.R
import com.melredor.app.base.BaseActivity
import com.melredor.app.base.BaseObserver
import com.melredor.app.bean.ProductDetails
import com.melredor.app.module.RetrofitManager
import com.melredor.app.utils.DataTools
import com.melredor.app.utils.GlideManager
import com.melredor.app.utils.toast
import kotlinx.android.synthetic.main.activity_details.*
import org.jetbrains.anko.startActivity

/** A goods' details ("id" extra, its goods id); the image opens the album, the button adds it to the favourites. */
class DetailsActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_details)
        initImmersionBar(detailAppBar)
        detailToolbar.setNavigationOnClickListener { finishActivity() }
        val id = intent.getStringExtra("id")
        // The true flag keeps a loading dialog up until the reply; a null body leaves the views
        // empty.
        RetrofitManager.getDetails(object : BaseObserver<ProductDetails>(this@DetailsActivity, true) {
            override fun onSuccess(t: ProductDetails?, message: String?) {
                t?.let { show(it) }
            }

            override fun onFailed(message: String?, code: Int?) = toast(message)
        }, id)
        btnCollect.setOnClickListener {
            if (DataTools.isLogin()) {
                startActivity<LoginActivity>()
            } else {
                RetrofitManager.addCollection(object : BaseObserver<String>(this@DetailsActivity) {
                    override fun onSuccess(t: String?, message: String?) = toast(message)

                    override fun onFailed(message: String?, code: Int?) = toast(message)
                }, id)
            }
        }
    }

    /**
     * Only called with a loaded reply. The image listener is set here so the album gets these
     * details' pictures.
     */
    private fun show(details: ProductDetails) {
        GlideManager.loadImage(this, details.goodsImage, detailImage, GlideManager.goodsOptions)
        detailTitle.text = details.goodsTitle
        detailPrice.text = getString(R.string.price, details.floorPrice.toString())
        detailOrgPrice.text = getString(R.string.home_old_price, details.goodsPrice.toString())
        // Or-ing keeps the view's other paint flags and adds the strike-through over the original
        // price.
        detailOrgPrice.paintFlags = detailOrgPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        detailCoupon.text = getString(R.string.coupon, details.couponMoney.toString())
        // A coupon of 0 hides the coupon line: couponMoney 0 gives GONE, while 5 shows the
        // formatted 5.
        detailCoupon.visibility = if (details.couponMoney == 0) View.GONE else View.VISIBLE
        detailImage.setOnClickListener {
            // Without an image list the album gets only the main image; the list is copied into an
            // ArrayList, which Anko can put into the intent.
            startActivity<AlbumActivity>("url" to ArrayList(details.images ?: listOf(details.goodsImage)), "pos" to 0)
        }
    }
}
