/*
 * Binds each Product to one cell of item_product_grid_layout. convert loads the goods image
 * through GlideManager using its general options, then writes the sale count, goods title, floor
 * price, goods price and coupon amount. It then strikes through the original price and shows or
 * hides that price and the coupon label by whether the coupon amount is zero. A null item or null
 * holder throws NullPointerException before the image loads.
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

public final class SearchResultGridAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
   public SearchResultGridAdapter(List<Product> data) {
      super(R.layout.item_product_grid_layout, data);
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

      // The grid passes getOptions, not getGoodsOptions, to the image load.
      manager.loadImage(context, goodsImage, icon, GlideManager.INSTANCE.getOptions());
      // Counts strictly above 10000 are divided by 10000.0 and shown with two decimals in the
      // default locale. For example, 25000 shows "2.50", and 10001 gives 1.0001, which shows
      // "1.00". Exactly 10000 takes the else branch and shows "10000".
      if(item.getMonthOrder() > 10000) {
         double monthOrder = item.getMonthOrder();
         double tenThousands = monthOrder / 10000.0D;
         if(helper != null) {
            String formatted = String.format("%.2f", tenThousands);
            String saleText = this.mContext.getString(R.string.t_sale_num, formatted);
            helper.setText(R.id.tv_product_sale_num, saleText);
         }
      } else if(helper != null) {
         String saleText = this.mContext.getString(R.string.sale_num, String.valueOf(item.getMonthOrder()));
         helper.setText(R.id.tv_product_sale_num, saleText);
      }

      if(helper != null) {
         // Each chained setText returns the holder used by the next call, and the prices are
         // turned into text with String.valueOf.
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

      TextView priceText = helper != null?(TextView)helper.getView(R.id.tv_product_price):null;
      if(priceText == null) {
         throw new NullPointerException();
      }

      // The flag is ORed in, so repeated binds of a recycled cell keep its other paint flags and
      // change nothing further.
      TextPaint paint = priceText.getPaint();
      // Strike-through for the original price, added to the paint's other flags
      paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      int visibility;
      // With no coupon, the original price is INVISIBLE and keeps its space. With a coupon, it
      // is VISIBLE.
      if(item.getCouponMoney() == 0) {
         visibility = View.INVISIBLE;
      } else {
         visibility = View.VISIBLE;
      }

      priceText.setVisibility(visibility);
      // helper is non-null here because a null helper already threw at the icon check. Without a
      // coupon the label is removed with GONE; with one it shows.
      TextView coupon = (TextView)helper.getView(R.id.tv_coupon);
      coupon.setVisibility(item.getCouponMoney() == 0 ? View.GONE : View.VISIBLE);

   }
}
