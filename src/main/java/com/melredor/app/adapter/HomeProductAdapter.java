/*
 * Binds home feed products into two row kinds, chosen by the item's view type. Type 1 is a product
 * row with an image, sales count, title, prices and coupon; type 2 is an ad row with one clickable
 * image. convert reads the view type from the holder and branches on it, and any other type binds
 * nothing. Product rows strike through the original price and hide the coupon views when the
 * coupon amount is zero.
 */
package com.melredor.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melredor.app.R;
import com.melredor.app.bean.Product;
import com.melredor.app.utils.GlideManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 主页商品信息
 */

public final class HomeProductAdapter extends BaseMultiItemQuickAdapter<Product, BaseViewHolder> {

    public HomeProductAdapter(@Nullable List<Product> data) {
        super(data);
        // Ties view type 1 to the linear product layout and type 2 to the image layout. Each
        // product's type decides which layout and which convert branch it gets.
        addItemType(1, R.layout.item_product_linear_layout);
        addItemType(2, R.layout.item_product_image_layout);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable Product item) {

        Integer viewType = null;
        ImageView imageView;

        if (helper != null) {
            viewType = helper.getItemViewType();
        }

        // A null helper leaves viewType null and lands here, returning without binding. Any type
        // other than 1 or 2 does the same.
        if (viewType == null || viewType != 1) {
            if (viewType != null && viewType == 2) {
                GlideManager glideManager = GlideManager.INSTANCE;
                if (this.mContext == null) {
                    Intrinsics.throwNpe();
                }
                String imageUrl = null;
                if (item != null) {
                    // Ad rows use the item's image field, not the goods image that product rows
                    // load.
                    imageUrl = item.getImage();
                }

                imageView = (ImageView) helper.getView(R.id.adImage);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "helper.getView(R.id.adImage)");

                glideManager.loadImage(mContext, imageUrl, imageView, GlideManager.INSTANCE.getOptions());

                // Lets the adapter's child click callback receive taps on the ad image.
                helper.addOnClickListener(R.id.adImage);
            }
            return;
        }

        GlideManager glideManager = GlideManager.INSTANCE;
        Context mContext = this.mContext;
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");

        String imageUrl = null;
        if (item != null) {
            imageUrl = item.getGoodsImage();
        }

        // Unlike the favourites list, a missing goods image throws here instead of falling back to
        // an empty path.
        if (imageUrl == null) {
            Intrinsics.throwNpe();
        }

        imageView = (ImageView) helper.getView(R.id.iv_product_icon);

        if (imageView == null) {
            Intrinsics.throwNpe();
        }
        glideManager.loadImage(mContext, imageUrl, imageView, GlideManager.INSTANCE.getGoodsOptions());

        // Above 10000 monthly orders, the count shows in whole units of 10000 using integer
        // division, so 34999 shows 3. A count of exactly 10000 shows as is.
        if (item.getMonthOrder() > 10000) {
            int count = item.getMonthOrder() / 10000;
            helper.setText(R.id.tv_product_sale_num, mContext.getString(R.string.t_sale_num, String.valueOf(count)));
        } else {
            helper.setText(R.id.tv_product_sale_num, mContext.getString(R.string.sale_num, String.valueOf(item.getMonthOrder())));
        }

        // The title comes from the original title. tv_product_price gets the goods price through
        // home_old_price, and that is the view struck through at the end.
        BaseViewHolder titleHolder = helper.setText(R.id.tv_item_product_title, item.getOriginalTitle());
        if (titleHolder != null) {
            BaseViewHolder salePriceHolder = titleHolder.setText(R.id.tv_product_sale_price, mContext.getString(R.string.price, String.valueOf(item.getFloorPrice())));

            if (salePriceHolder != null) {
                BaseViewHolder priceHolder = salePriceHolder.setText(R.id.tv_product_price, mContext.getString(R.string.home_old_price,
                        String.valueOf(item.getGoodsPrice())));
                if (priceHolder != null) {
                    priceHolder.setText(R.id.tv_coupon, mContext.getString(R.string.coupon, String.valueOf(item.getCouponMoney())));
                }

            }
        }
        TextView priceText = (TextView) helper.getView(R.id.tv_product_price);
        // With no coupon, the coupon text and textView102 are hidden; with one, a recycled row
        // shows them again.
        TextView couponText = (TextView) helper.getView(R.id.tv_coupon);
        TextView textView102 = (TextView) helper.getView(R.id.textView102);

        if (couponText != null) {
            couponText.setVisibility(item.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
        }
        if (textView102 != null) {
            textView102.setVisibility(item.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
        }

        if (priceText == null) {
            Intrinsics.throwNpe();
        }

        // Draws the original price struck through, keeping the paint's other flags.
        TextPaint paint = priceText.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paint, "priceText!!.paint");
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
