/*
 * Binds product list entries into grid cards. convert loads the goods image, writes the sales,
 * title, floor price, goods price and coupon texts, strikes through the price text, and hides it
 * when there is no coupon. Taps on the commission view go to the adapter's child click callback. A
 * null item, image path or holder throws instead of showing an empty card.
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
import com.melredor.app.bean.NineProductEntity;
import com.melredor.app.utils.GlideManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NineGridAdapter extends BaseQuickAdapter<NineProductEntity.ListBeanX, BaseViewHolder> {

    public NineGridAdapter(@Nullable List<NineProductEntity.ListBeanX> data) {
        super(R.layout.item_nine_grid_layout, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable NineProductEntity.ListBeanX item) {

        Context mContext = this.mContext;
        GlideManager glideManager = GlideManager.INSTANCE;

        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        if (item == null) {
            Intrinsics.throwNpe();
        }
        // A null image path throws at the next check rather than loading nothing.
        String image = item.getGoodsImage();

        if (image == null) {
            Intrinsics.throwNpe();
        }

        ImageView imageView = null;
        if (helper != null) {
            imageView = (ImageView) helper.getView(R.id.iv_item_product_icon);
        }

        // A null helper leaves imageView null and throws, so helper is non-null after this point.
        if (imageView == null) {
            Intrinsics.throwNpe();
        }
        glideManager.loadImage(mContext, image, imageView, GlideManager.INSTANCE.getOptions());

        if (item.getMonthOrder() > 10000) {
            // Floating-point division keeps two decimals, so 25000 orders gives 2.50 and 12345
            // gives 1.23 under t_sale_num. Up to 10000, the raw count is shown. The format follows
            // the default locale, so the decimal mark can differ.
            double count = item.getMonthOrder() /10000.0;
            if (helper != null) {
                helper.setText(R.id.tv_product_sale_num, mContext.getString(R.string.t_sale_num,
                        String.format("%.2f", count)));
            }
        } else {
            if (helper != null) {
                helper.setText(R.id.tv_product_sale_num, mContext.getString(R.string.sale_num, String.valueOf(item.getMonthOrder())));
            }
        }

        if (helper != null) {
            BaseViewHolder titleHolder = helper.setText(R.id.tv_item_product_title, item.getGoodsTitle());
            if (titleHolder != null) {
                // The floor price is written through home_old_price, and the goods price through
                // commission into tv_product_price, which is the view struck through below.
                BaseViewHolder salePriceHolder = titleHolder.setText(R.id.tv_product_sale_price,
                        mContext.getString(R.string.home_old_price, String.valueOf(item.getFloorPrice())));
                if (salePriceHolder != null) {
                    BaseViewHolder priceHolder = salePriceHolder.setText(R.id.tv_product_price,
                            mContext.getString(R.string.commission, String.valueOf(item.getGoodsPrice())));
                    if (priceHolder != null)
                        priceHolder.setText(R.id.tv_coupon,
                                mContext.getString(R.string.coupon, String.valueOf(item.getCouponMoney())));
                }
            }
        }

        TextView priceText = null;
        if (helper != null)
            priceText = (TextView) helper.getView(R.id.tv_product_price);

        if (priceText == null)
            Intrinsics.throwNpe();
        // The struck-through text is set on every bind, keeping the paint's other flags.
        TextPaint paint = priceText.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(paint, "priceText!!.paint");
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // INVISIBLE keeps the price's space in the card, unlike GONE, so cards with and without a
        // coupon keep the same layout.
        if (item.getCouponMoney() == 0)
            priceText.setVisibility(View.INVISIBLE);
        else
            priceText.setVisibility(View.VISIBLE);

        // Registers tv_commission so that taps on it reach the adapter's child click callback.
        helper.addOnClickListener(R.id.tv_commission);
    }
}
