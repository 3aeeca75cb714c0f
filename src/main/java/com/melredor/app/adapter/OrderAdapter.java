/*
 * Binds order entries into order rows. The order number, title, amounts, earnings, nickname and
 * creation date go into text views, a status code picks a fixed label for the btnPay view, and the
 * goods image is loaded last. A null item still binds, with null texts, an empty label and a null
 * image path.
 */
package com.melredor.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melredor.app.R;
import com.melredor.app.bean.Order;
import com.melredor.app.utils.GlideManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderAdapter extends BaseQuickAdapter<Order.ListBean, BaseViewHolder> {

    public OrderAdapter(@Nullable List<Order.ListBean> data) {
        super(R.layout.item_order_layout, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable Order.ListBean item) {
        // Throws if the holder is null, so the chained setters below need no null checks.
        Intrinsics.checkParameterIsNotNull(helper, "helper");

        Integer status = null;

        // payAmount is written to both priceText and textView105, and the creation date is wrapped
        // in the order_data format.
        helper.setText(R.id.orderNumText, item != null ? item.getOrderSn() : null)
                .setText(R.id.titleText, item != null ? item.getGoodsTitle() : null)
                .setText(R.id.priceText, item != null ? item.getPayAmount() : null)
                .setText(R.id.incomeText, item != null ? item.getTkValue() : null)
                .setText(R.id.incomeResText, item != null ? item.getNickname() : null)
                .setText(R.id.textView105, item != null ? item.getPayAmount() : null)
                .setText(R.id.textView98, mContext.getString(R.string.order_data,
                        item != null ?item.getCreateDate() : null));

        if (item != null) {
            status = item.getStatus();
        }

        // Codes 13, 3, 12 and 14 each select their own label, tested in that order. Any other
        // code, or a missing item, gives an empty label. For example, status 12 fails the 13 and 3
        // tests and gets the third label.
        helper.setText(R.id.btnPay, status == null || status != 13 ? (status == null || status != 3 ? (status == null || status != 12 ? (status == null || status != 14 ? "" : "订单成功") : "订单付款") : "订单结算") : "订单失效");

        GlideManager glideManager = GlideManager.INSTANCE;
        Context context = this.mContext;
        Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
        String imageUrl = item != null ? item.getGoodsImage() : null;
        View imageView = helper.getView(R.id.imageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "helper.getView(R.id.imageView)");

        // Uses the general image options, not the goods options that the product lists pass.
        glideManager.loadImage(context, imageUrl, (ImageView)imageView, GlideManager.INSTANCE.getOptions());
    }
}
