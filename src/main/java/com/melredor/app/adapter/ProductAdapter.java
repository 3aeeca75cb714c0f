/*
 * Binds each Product to one row of item_product_linear_layout in a BaseQuickAdapter list, whose
 * constructor fixes the layout and starting data. The library calls convert per row to show. It
 * loads the goods image through GlideManager, writes the sale count, original title and three
 * price texts, then strikes through the original price and sets coupon-dependent visibility. A
 * null item, null image or null holder ends the bind with NullPointerException before the image
 * loads.
 */
package com.melredor.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melredor.app.R;
import com.melredor.app.bean.Product;
import com.melredor.app.utils.GlideManager;

import java.util.List;

public final class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ProductAdapter(List<Product> data) {
        super(R.layout.item_product_linear_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Product item) {
        GlideManager manager = GlideManager.INSTANCE;
        Context context = this.mContext;
        // A null item folds into a null image, so the one check below covers both.
        String goodsImage = item != null ? item.getGoodsImage() : null;
        if(goodsImage == null) {
            throw new NullPointerException();
        }

        ImageView icon;
        // A null helper leaves icon null and throws below, so helper is non-null from there on.
        if(helper != null) {
            icon = (ImageView)helper.getView(R.id.iv_product_icon);
        } else {
            icon = null;
        }

        if(icon == null) {
            throw new NullPointerException();
        }

        manager.loadImage(context, goodsImage, icon, GlideManager.INSTANCE.getGoodsOptions());
        // Only counts strictly above 10000 use t_sale_num, with the count divided by 10000 and
        // passed unformatted through String.valueOf. A count of exactly 10000 takes the else
        // branch and shows "10000" through sale_num.
        if(item.getMonthOrder() > 10000) {
            String saleNum = String.valueOf(item.getMonthOrder() / 10000);
            if(helper != null) {
                String saleText = this.mContext.getString(R.string.t_sale_num, saleNum);
                helper.setText(R.id.tv_product_sale_num, saleText);
            }
        } else if(helper != null) {
            String saleText = this.mContext.getString(R.string.sale_num, String.valueOf(item.getMonthOrder()));
            helper.setText(R.id.tv_product_sale_num, saleText);
        }

        if(helper != null) {
            // Each setText returns the holder the next call is chained on. Every price is turned
            // into text with String.valueOf and placed into its resource string.
            BaseViewHolder titleHolder = helper.setText(R.id.tv_item_product_title, item.getOriginalTitle());
            if(titleHolder != null) {
                BaseViewHolder salePriceHolder = titleHolder.setText(R.id.tv_product_sale_price, this.mContext.getString(R.string.price, String.valueOf(item.getFloorPrice())));
                if(salePriceHolder != null) {
                    BaseViewHolder priceHolder = salePriceHolder.setText(R.id.tv_product_price, this.mContext.getString(R.string.home_old_price, String.valueOf(item.getGoodsPrice())));
                    if(priceHolder != null) {
                        priceHolder.setText(R.id.tv_coupon, this.mContext.getString(R.string.coupon, String.valueOf(item.getCouponMoney())));
                    }
                }
            }
        }

        TextView priceText;
        if(helper != null) {
            priceText = (TextView)helper.getView(R.id.tv_product_price);
        } else {
            priceText = null;
        }

        if(priceText == null) {
            throw new NullPointerException();
        }

        // The flag is ORed in on every bind, so rebinding a recycled view sets nothing new and
        // keeps its other paint flags.
        TextPaint paint = priceText.getPaint();
        // Strike-through for the original price, added to the paint's other flags
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        int visibility;
        // With no coupon, the original price is INVISIBLE, which keeps its space so the row
        // does not shift. With a coupon, it is VISIBLE.
        if(item.getCouponMoney() == 0) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        priceText.setVisibility(visibility);
        // No null check on helper is needed, because a null helper already threw at the icon
        // check. Without a coupon, GONE removes both coupon views from the layout; with one,
        // a recycled row shows them again.
        TextView coupon = (TextView)helper.getView(R.id.tv_coupon);
        TextView textView102 = (TextView)helper.getView(R.id.textView102);
        coupon.setVisibility(item.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
        textView102.setVisibility(item.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);

    }
}
