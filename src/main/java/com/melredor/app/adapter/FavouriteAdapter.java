/*
 * Binds favourited products into rows of the linear product layout. convert loads the goods image,
 * fills the sales, title, price and coupon texts, then wires a check box to the product's select
 * flag through ProductCheckListener. Whether the check box shows comes from checkBoxVisible, which
 * setCheckBoxVisible changes before asking the list to rebind every row, so all boxes appear or
 * disappear together. Selection is stored on each Product rather than in the adapter, so it
 * survives row recycling.
 */
package com.melredor.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melredor.app.R;
import com.melredor.app.bean.Product;
import com.melredor.app.utils.GlideManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 商品收藏
 */
public final class FavouriteAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Read on every bind to show or hide each row's check box. Change it through
     * setCheckBoxVisible so that bound rows refresh.
     */
    public boolean checkBoxVisible;
    public boolean allSelected;

    public FavouriteAdapter(@Nullable List<Product> data) {
        super(R.layout.item_product_linear_layout, data);
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable Product item) {
        String goodsImage;
        GlideManager glideManager = GlideManager.INSTANCE;
        Context mContext = this.mContext;
        Intrinsics.checkExpressionValueIsNotNull(mContext, "mContext");
        if (item != null) {
            goodsImage = item.getGoodsImage();
        } else {
            goodsImage = null;
        }
        // A null image path falls back to an empty string; a non-null path is read again from the
        // item.
        if (goodsImage != null) {
            if (item != null) {
                goodsImage = item.getGoodsImage();
            } else {
                goodsImage = null;
            }
        } else {
            goodsImage = "";
        }
        ImageView imageView = null;
        if (helper != null) {
            imageView = (ImageView) helper.getView(R.id.iv_product_icon);
        }
        // A null helper leaves imageView null and throws here, so helper is non-null from this
        // point on.
        if (imageView == null) {
            Intrinsics.throwNpe();
        }
        glideManager.loadImage(mContext, goodsImage, imageView, GlideManager.INSTANCE.getGoodsOptions());
        // A null item has already had an empty path passed to the image loader before this throws.
        if (item == null) {
            Intrinsics.throwNpe();
        }
        // Above 10000 monthly orders, the count is shown in whole units of 10000 using integer
        // division, so 25000 shows 2 under t_sale_num. Exactly 10000 falls to the plain count.
        if (item.getMonthOrder() > 10000) {
            int monthCount = item.getMonthOrder() / 10000;
            if (helper != null) {
                helper.setText(R.id.tv_product_sale_num, mContext.getString(R.string.t_sale_num, String.valueOf(monthCount)));
            }
        } else {
            if (helper != null) {
                helper.setText(R.id.tv_product_sale_num, mContext.getString(R.string.sale_num, String.valueOf(item.getMonthOrder())));
            }
        }
        if (helper != null) {
            BaseViewHolder titleHolder = helper.setText(R.id.tv_item_product_title, item.getGoodsTitle());
            if (titleHolder != null) {
                BaseViewHolder salePriceHolder = titleHolder.setText(R.id.tv_product_sale_price, mContext.getString(R.string.price,
                        String.valueOf(item.getFloorPrice())));
                if (salePriceHolder != null) {
                    salePriceHolder.setText(R.id.tv_coupon, mContext.getString(R.string.coupon, String.valueOf(item.getCouponMoney())));
                }
            }
        }

        CheckBox check = null;
        if (helper != null) {
            check = (CheckBox) helper.getView(R.id.checkBox);
        }

        // The checked state comes from the product's own select flag, so a recycled row shows the
        // state of the product now bound to it. The old listener goes first, so that the product
        // bound before keeps its flag.
        if (check != null) {
            check.setOnCheckedChangeListener(null);
            check.setChecked(item.isSelect());
        }

        if (check != null) {
            // GONE rather than INVISIBLE lets the row give up the box's space when editing is off.
            check.setVisibility(checkBoxVisible ? View.VISIBLE : View.GONE);
        }

        if (check != null) {
            // Attached only after setChecked, so the programmatic check above does not write back
            // into any product.
            check.setOnCheckedChangeListener(new ProductCheckListener(item));
        }
    }

    /**
     * Rebinds all rows so that each one runs convert again and picks up the new visibility.
     */
    public final void setCheckBoxVisible(boolean visible) {
        checkBoxVisible = visible;
        notifyDataSetChanged();
    }

    public final void setAllSelected(boolean flag) {
        allSelected = flag;
        notifyDataSetChanged();
    }
}
