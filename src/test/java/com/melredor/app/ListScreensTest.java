/*
 * Covers the list screens that page through or hold goods, and the search screen. The material
 * lists load by the id extra and append the next page when scrolled to their end. The
 * transformation list shows the products passed in a Transformation extra. Search validates its
 * keyword, lists results and swaps to a grid adapter. Item taps start DetailsActivity with the
 * goods id as a string, and the transformation list also saves the tapped product with LitePal.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melredor.app.activity.DetailsActivity;
import com.melredor.app.activity.HomeGoodsActivity;
import com.melredor.app.activity.HomeGoodsChildActivity;
import com.melredor.app.activity.SearchActivity;
import com.melredor.app.activity.TranslationActivity;
import com.melredor.app.adapter.SearchResultAdapter;
import com.melredor.app.adapter.SearchResultGridAdapter;
import com.melredor.app.bean.Product;
import com.melredor.app.bean.Transformation;
import com.melredor.app.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The material and transformation lists, and search. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends ServerTest {

    @Test
    public void materialListsPageAndOpenDetails() throws Exception {
        HomeGoodsActivity goods = Robolectric.buildActivity(HomeGoodsActivity.class,
                new Intent().putExtra("title", "好券直播").putExtra("id", 1)).setup().get();
        // The toolbar title comes from the title extra.
        assertEquals("好券直播", ((Toolbar) goods.findViewById(R.id.listToolbar)).getTitle().toString());
        RecyclerView grid = goods.findViewById(R.id.listRecycler);
        until(() -> grid.getAdapter().getItemCount() == 20);
        // Scrolling to the last of the first 20 items loads page 2, which adds 17 more for a total
        // of 37.
        grid.scrollToPosition(19);
        until(() -> grid.getAdapter().getItemCount() == 37);
        // The list is scrolled back and the looper idled so the holder for position 0 is laid out
        // before it is tapped.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(goods).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("id"));

        HomeGoodsChildActivity child = Robolectric.buildActivity(HomeGoodsChildActivity.class,
                new Intent().putExtra("title", "有好货").putExtra("id", 4092)).setup().get();
        RecyclerView childGrid = child.findViewById(R.id.listRecycler);
        // The child screen, given id 4092, holds three goods.
        until(() -> childGrid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void translationListsItsProducts() {
        Transformation transformation = new Transformation();
        ArrayList<Product> products = new ArrayList<>();
        for (long id : new long[]{1001, 1007}) {
            Product product = new Product();
            product.setGoodsId(id);
            product.setGoodsImage("http://127.0.0.1:1/" + id + ".png");
            products.add(product);
        }
        transformation.setList(products);
        TranslationActivity translation = Robolectric.buildActivity(TranslationActivity.class,
                new Intent().putExtra("list", transformation)).setup().get();
        RecyclerView list = translation.findViewById(R.id.listRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1007", shadowOf(translation).getNextStartedActivity().getStringExtra("id"));
        // Tapping also saves the tapped product, and it is the one LitePal returns first.
        assertEquals(1007, LitePal.findAll(Product.class).get(0).getGoodsId());
    }

    @Test
    public void searchListsResultsAndSwitchesToAGrid() throws Exception {
        // Rebuilt after a rotation, the screen holds one search page.
        ActivityController<SearchActivity> host = Robolectric.buildActivity(SearchActivity.class).setup().recreate();
        SearchActivity search = host.get();
        // The count and assertSame check that recreating the screen leaves exactly one
        // SearchFragment in the content container, the one getFragment returns, rather than adding
        // a second.
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchFragment).count());
        assertSame(search.getFragment(), search.getSupportFragmentManager().findFragmentById(R.id.content));
        EditText keyword = search.findViewById(R.id.searchText);
        search.findViewById(R.id.btnSearch).performClick();
        // An empty keyword sets the no_empty error instead of running a search.
        assertEquals(search.getString(R.string.no_empty), keyword.getError());

        keyword.setText("连衣裙");
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        // Two results match 连衣裙, and the first adapter is the list form; each shown title is
        // checked to contain the keyword.
        until(() -> results.getAdapter().getItemCount() == 2);
        assertTrue(results.getAdapter() instanceof SearchResultAdapter);
        for (int i = 0; i < 2; i++) {
            String title = ((TextView) results.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_item_product_title)).getText().toString();
            assertTrue(title, title.contains("连衣裙"));
        }

        search.findViewById(R.id.btnSwitch).performClick();
        // Idling runs the switch, so the grid adapter is in place before the test checks it, still
        // holding the same two results.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.getAdapter() instanceof SearchResultGridAdapter);
        assertEquals(2, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
