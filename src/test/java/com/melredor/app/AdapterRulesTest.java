/*
 * Checks what the product, favourite and order list adapters show by binding real rows in a
 * RecyclerView under Robolectric. bind gives the view a fixed 1080 by 20000 pixel size, so every
 * row of these short lists is laid out and has a ViewHolder. row fetches a position's itemView,
 * and the text and visibility helpers read one child of it. product builds a Product with fixed
 * prices whose titles carry the monthly sales, so each row can be told apart.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melredor.app.adapter.FavouriteAdapter;
import com.melredor.app.adapter.HomeProductAdapter;
import com.melredor.app.adapter.NineGridAdapter;
import com.melredor.app.adapter.OrderAdapter;
import com.melredor.app.adapter.ProductAdapter;
import com.melredor.app.adapter.SearchResultAdapter;
import com.melredor.app.adapter.SearchResultGridAdapter;
import com.melredor.app.bean.NineProductEntity;
import com.melredor.app.bean.Order;
import com.melredor.app.bean.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list adapters' display rules (sales, prices, coupons, order status), bound in a real RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    static RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(adapter);
        // Without a measure and layout pass the RecyclerView binds no rows at all.
        layout(view);
        return view;
    }

    static void layout(View view) {
        // A height of 20000 pixels is enough for every row these tests bind; a row beyond the
        // laid-out area would have no holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    static View row(RecyclerView view, int position) {
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition answers null for a position with no bound row, so the
        // message names that position.
        assertNotNull("row " + position + " not bound", holder);
        return holder.itemView;
    }

    static String text(RecyclerView view, int position, int id) {
        return ((TextView) row(view, position).findViewById(id)).getText().toString();
    }

    static int visibility(RecyclerView view, int position, int id) {
        return row(view, position).findViewById(id).getVisibility();
    }

    static Product product(int monthOrder, int couponMoney) {
        Product product = new Product();
        product.setGoodsImage("http://127.0.0.1:1/p.png");
        product.setGoodsTitle("goods " + monthOrder);
        product.setOriginalTitle("original " + monthOrder);
        product.setMonthOrder(monthOrder);
        product.setCouponMoney(couponMoney);
        // Floor price 19.9 is the sale price shown, and goods price 29.9 is the struck-through
        // original.
        product.setFloorPrice(19.9);
        product.setGoodsPrice(29.9);
        return product;
    }

    @Test
    public void productAdapterTruncatesTenThousandsAndHidesPriceWithoutCoupon() {
        RecyclerView view = bind(new ProductAdapter(new ArrayList<>(Arrays.asList(
                product(25999, 5), product(10000, 0)))));
        // Sales above 10000 are shown in whole ten-thousands, cut rather than rounded: 25999 /
        // 10000 gives 2.
        assertEquals("月销2万", text(view, 0, R.id.tv_product_sale_num));
        // ProductAdapter titles the row with the original title.
        assertEquals("original 25999", text(view, 0, R.id.tv_item_product_title));
        assertEquals("￥19.9", text(view, 0, R.id.tv_product_sale_price));
        assertEquals("原价￥29.9", text(view, 0, R.id.tv_product_price));
        assertEquals("5元券", text(view, 0, R.id.tv_coupon));
        assertEquals(View.VISIBLE, visibility(view, 0, R.id.tv_product_price));
        TextView price = row(view, 0).findViewById(R.id.tv_product_price);
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Exactly 10000 stays a plain number. With coupon 0 the original price keeps its space but
        // is hidden, while the coupon and its label take no space.
        assertEquals("月销10000", text(view, 1, R.id.tv_product_sale_num));
        assertEquals(View.INVISIBLE, visibility(view, 1, R.id.tv_product_price));
        assertEquals(View.GONE, visibility(view, 1, R.id.tv_coupon));
        assertEquals(View.GONE, visibility(view, 1, R.id.textView102));
    }

    @Test
    public void homeProductAdapterBindsProductRowsAndAdImages() {
        Product ad = new Product();
        ad.setType(2);
        ad.setImage("http://127.0.0.1:1/ad.png");
        RecyclerView view = bind(new HomeProductAdapter(new ArrayList<>(Arrays.asList(product(25600, 0), ad))));
        // The home list uses the same whole ten-thousands rule, so 25600 shows as 2, and coupon 0
        // hides the coupon and its label.
        assertEquals("月销2万", text(view, 0, R.id.tv_product_sale_num));
        assertEquals(View.GONE, visibility(view, 0, R.id.tv_coupon));
        assertEquals(View.GONE, visibility(view, 0, R.id.textView102));
        // A Product of type 2 becomes view type 2, an ad row with an adImage view.
        assertEquals(2, view.getAdapter().getItemViewType(1));
        assertNotNull(row(view, 1).findViewById(R.id.adImage));
    }

    @Test
    public void recycledRowsShowTheCouponOfTheirNewProduct() {
        List<BaseQuickAdapter<Product, BaseViewHolder>> adapters = Arrays.asList(new ProductAdapter(null),
                new HomeProductAdapter(null), new SearchResultAdapter(null), new SearchResultGridAdapter(null));
        for (BaseQuickAdapter<Product, BaseViewHolder> adapter : adapters) {
            adapter.setNewData(new ArrayList<>(Arrays.asList(product(100, 0))));
            RecyclerView view = bind(adapter);
            View noCoupon = row(view, 0);
            adapter.setNewData(new ArrayList<>(Arrays.asList(product(100, 5))));
            layout(view);
            // assertSame proves the row was rebound rather than created anew, so a coupon view
            // hidden for the first product must be shown again for the second.
            assertSame(noCoupon, row(view, 0));
            assertEquals(View.VISIBLE, visibility(view, 0, R.id.tv_coupon));
            View label = noCoupon.findViewById(R.id.textView102);
            // Some of these layouts have no textView102 label, which is why a missing one passes.
            assertTrue(label == null || label.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void gridAndSearchAdaptersShowTwoDecimals() {
        RecyclerView grid = bind(new SearchResultGridAdapter(new ArrayList<>(Arrays.asList(product(25000, 0)))));
        // The grid shows two decimals: 25000 / 10000 = 2.50.
        assertEquals("月销2.50万", text(grid, 0, R.id.tv_product_sale_num));
        assertEquals("goods 25000", text(grid, 0, R.id.tv_item_product_title));
        assertEquals(View.INVISIBLE, visibility(grid, 0, R.id.tv_product_price));
        assertEquals(View.GONE, visibility(grid, 0, R.id.tv_coupon));

        // SearchResultAdapter switches to ten-thousands from 1000 on.
        RecyclerView search = bind(new SearchResultAdapter(new ArrayList<>(Arrays.asList(product(1500, 3), product(1000, 0)))));
        // 1500 / 10000 gives 0.15, while 1000 is still shown as 1000.
        assertEquals("月销0.15万", text(search, 0, R.id.tv_product_sale_num));
        assertEquals(View.VISIBLE, visibility(search, 0, R.id.tv_coupon));
        assertEquals("月销1000", text(search, 1, R.id.tv_product_sale_num));
        assertEquals(View.INVISIBLE, visibility(search, 1, R.id.tv_product_price));

        NineProductEntity.ListBeanX nine = new NineProductEntity.ListBeanX();
        nine.setGoodsImage("http://127.0.0.1:1/n.png");
        nine.setMonthOrder(25600);
        nine.setCouponMoney(0);
        nine.setGoodsPrice(8.8);
        RecyclerView nineGrid = bind(new NineGridAdapter(new ArrayList<>(Arrays.asList(nine))));
        // 25600 / 10000 gives 2.56.
        assertEquals("月销2.56万", text(nineGrid, 0, R.id.tv_product_sale_num));
        // The nine grid labels the goods price as estimated commission, and with coupon 0 it hides
        // that view all the same.
        assertEquals("预估佣金￥8.8", text(nineGrid, 0, R.id.tv_product_price));
        assertEquals(View.INVISIBLE, visibility(nineGrid, 0, R.id.tv_product_price));
    }

    @Test
    public void favouriteCheckboxesShowOnDemandAndWriteIntoTheirProduct() {
        Product first = product(100, 2);
        Product second = product(200, 2);
        FavouriteAdapter adapter = new FavouriteAdapter(new ArrayList<>(Arrays.asList(first, second)));
        RecyclerView view = bind(adapter);
        // Checkboxes start hidden and appear on every row after setCheckBoxVisible(true) and a new
        // layout.
        assertEquals(View.GONE, visibility(view, 0, R.id.checkBox));

        adapter.setCheckBoxVisible(true);
        layout(view);
        assertEquals(View.VISIBLE, visibility(view, 1, R.id.checkBox));
        ((CheckBox) row(view, 1).findViewById(R.id.checkBox)).performClick();
        // A click writes the checked state into that row's own Product only.
        assertTrue(second.isSelect());
        assertFalse(first.isSelect());
        assertEquals("goods 200", text(view, 1, R.id.tv_item_product_title));

        // A row rebound to another product leaves the product it showed before as it was.
        Product third = product(300, 2);
        third.setSelect(true);
        // third arrives already selected, so its rebound checkbox shows checked. Setting that
        // state must not flip the product the row showed before.
        adapter.setNewData(new ArrayList<>(Arrays.asList(third)));
        layout(view);
        assertTrue(((CheckBox) row(view, 0).findViewById(R.id.checkBox)).isChecked());
        assertFalse(first.isSelect());
    }

    @Test
    public void orderAdapterLabelsEachStatus() {
        List<Order.ListBean> orders = new ArrayList<>();
        // Statuses 13, 3, 12 and 14 map to the four labels; 7 and null get an empty label.
        for (Integer status : new Integer[]{13, 3, 12, 14, 7, null}) {
            Order.ListBean order = new Order.ListBean();
            order.setStatus(status);
            order.setOrderSn("sn" + status);
            order.setPayAmount("9.90");
            order.setCreateDate("2026-12-01");
            orders.add(order);
        }
        RecyclerView view = bind(new OrderAdapter(orders));
        String[] labels = {"订单失效", "订单结算", "订单付款", "订单成功", "", ""};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(view, i, R.id.btnPay));
        }
        // The order number, amount and creation time are shown as given, with the time placed
        // after its prefix.
        assertEquals("sn13", text(view, 0, R.id.orderNumText));
        assertEquals("9.90", text(view, 0, R.id.priceText));
        assertEquals("创建时间：2026-12-01", text(view, 0, R.id.textView98));
        assertNotEquals(text(view, 0, R.id.btnPay), text(view, 1, R.id.btnPay));
    }
}
