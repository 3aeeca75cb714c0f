/*
 * Binds each Product to one row of item_search_linear_layout. convert loads the goods image
 * through GlideManager with its goods options, then writes the sale count, goods title, floor
 * price, goods price and coupon amount. It then hides or shows the coupon label and the
 * struck-through original price, depending on whether the coupon amount is zero. A null item or
 * null holder throws NullPointerException before the image loads.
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

public final class SearchResultAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
   public SearchResultAdapter(List<Product> data) {
      super(R.layout.item_search_linear_layout, data);
   }

   @Override
   public void convert(BaseViewHolder helper, Product item) {
      GlideManager manager = GlideManager.INSTANCE;
      Context context = this.mContext;
      String goodsImage = item != null?item.getGoodsImage():null;
      if(goodsImage == null) {
         throw new NullPointerException();
      }

      ImageView icon = helper != null?(ImageView)helper.getView(R.id.iv_product_icon):null;
      if(icon == null) {
         throw new NullPointerException();
      }

      manager.loadImage(context, goodsImage, icon, GlideManager.INSTANCE.getGoodsOptions());
      // The threshold here is 1000, but the divisor is 10000.0 and the result has two decimals.
      // For example, 1500 gives 0.15 and shows "0.15", and 123456 gives 12.3456 and shows "12.35".
      // A count of exactly 1000 takes the else branch and shows "1000".
      if(item.getMonthOrder() > 1000) {
         double monthOrder = item.getMonthOrder();
         double tenThousands = monthOrder / 10000.0D;
         if(helper != null) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            String formatted = String.format("%.2f", tenThousands);
            String saleText = this.mContext.getString(R.string.t_sale_num, formatted);
            helper.setText(R.id.tv_product_sale_num, saleText);
         }
      } else if(helper != null) {
         String saleText = this.mContext.getString(R.string.sale_num, String.valueOf(item.getMonthOrder()));
         helper.setText(R.id.tv_product_sale_num, saleText);
      }

      if(helper != null) {
         // The title comes from getGoodsTitle, and each chained setText returns the holder for the
         // next call.
         BaseViewHolder titleHolder = helper.setText(R.id.tv_item_product_title, item.getGoodsTitle());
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

      // Without a coupon the label is removed from the layout with GONE, while the price
      // below is only made INVISIBLE and keeps its space. With one, the label shows.
      TextView coupon;
      if(helper != null) {
         coupon = (TextView)helper.getView(R.id.tv_coupon);
      } else {
         coupon = null;
      }

      // A missing coupon view is skipped here, while a missing price view below throws.
      if(coupon != null) {
         coupon.setVisibility(item.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);
      }

      // helper cannot be null here, since a null helper already threw at the icon check.
      TextView priceText = helper != null?(TextView)helper.getView(R.id.tv_product_price):null;
      if(priceText == null) {
         throw new NullPointerException();
      }

      // ORing the flag on every bind leaves a recycled view's other flags intact and adds nothing
      // on repeat.
      TextPaint paint = priceText.getPaint();
      // Strike-through for the original price, added to the paint's other flags
      paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      int visibility;
      // With no coupon, the original price is INVISIBLE and still takes up room. With a
      // coupon, it is VISIBLE.
      if(item.getCouponMoney() == 0) {
         visibility = View.INVISIBLE;
      } else {
         visibility = View.VISIBLE;
      }

      priceText.setVisibility(visibility);
   }
}
