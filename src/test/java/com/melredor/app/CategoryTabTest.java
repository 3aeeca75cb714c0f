/*
 * Drives the category tab, AdUtil's link routing and ProductListActivity under Robolectric against
 * the test server from ServerTest. The category test builds CategoryFragment into the shared
 * activity and waits for its six tabs. It then moves between pages by a vertical swipe and by tab
 * taps, to show that VerticalTabLayout and the VerticalViewPager follow each other both ways. The
 * other tests check which screen each action starts and the extras it carries.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melredor.app.activity.DetailsActivity;
import com.melredor.app.activity.ProductListActivity;
import com.melredor.app.activity.WebToolBarActivity;
import com.melredor.app.adapter.ProductAdapter;
import com.melredor.app.bean.Product;
import com.melredor.app.fragment.CategoryFragment;
import com.melredor.app.utils.AdUtil;
import com.melredor.app.widget.VerticalTabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The category tab, AdUtil's link types and ProductListActivity. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest extends ServerTest {

    static void swipeUp(ViewPager pager) {
        // Runs main-looper work that is due within the next second before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long start = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        // Four points from 80% to 20% of the height, 10 ms apart: DOWN, two MOVEs and UP, straight
        // up through the middle.
        float[] ys = {pager.getHeight() * 0.8f, pager.getHeight() * 0.6f, pager.getHeight() * 0.4f, pager.getHeight() * 0.2f};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // VerticalViewPager swaps the axes, so y from 0.8h to 0.2h reaches ViewPager as x from
            // 0.8w to 0.2w, a leftward drag that moves to the next page.
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, action, x, ys[i], 0));
        }
    }

    @Test
    public void tabsAndPagesStayInStepAndASubCategoryOpensItsList() throws Exception {
        CategoryFragment fragment = new CategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        VerticalTabLayout tabs = activity.findViewById(R.id.mTabLayout);
        // The tab layout's only child is the tab container, so its child count is the number of
        // tabs built.
        until(() -> ((ViewGroup) tabs.getChildAt(0)).getChildCount() == 6);
        ViewPager pager = activity.findViewById(R.id.mViewpager);
        assertTrue(tabs.getTabAt(0).isSelected());

        swipeUp(pager);
        until(() -> pager.getCurrentItem() == 1);
        assertTrue(tabs.getTabAt(1).isSelected());
        assertTrue(!tabs.getTabAt(0).isSelected());

        // Tapping tab 3 moves the pager to page 3 once the looper runs.
        tabs.getTabAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        CategoryFragment.DummyAdapter pages = (CategoryFragment.DummyAdapter) pager.getAdapter();
        assertEquals("数码", ((TextView) pages.getFragments().get(3).getView().findViewById(R.id.textView29)).getText().toString());

        RecyclerView grid = pages.getFragments().get(3).getView().findViewById(R.id.gridLayout);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Page 3's grid holds five items, the last of view type 3. Item 1 opens
        // ProductListActivity with type 104 and its name as the title.
        assertEquals(3, grid.getAdapter().getItemViewType(4));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(104, list.getIntExtra("type", 0));
        assertEquals("充电宝", list.getStringExtra("title"));
    }

    @Test
    public void pagesKeepTheirCategoryWhenTheScreenIsRebuilt() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CategoryFragment(), "category").commitNow();
        until(() -> host.get().findViewById(R.id.textView29) != null);
        // After recreate, the rebuilt pages must still carry their categories, so the first title
        // found reads 女装.
        host.recreate();
        until(() -> host.get().findViewById(R.id.textView29) != null);
        assertEquals("女装", ((TextView) host.get().findViewById(R.id.textView29)).getText().toString());
    }

    @Test
    public void adControllerOpensWebPagesDetailsAndLists() {
        // WEB opens WebToolBarActivity with the link as url and the name as title.
        new AdUtil().adController(activity, "http://127.0.0.1:8765/page/a.html", AdUtil.WEB, "活动");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebToolBarActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/page/a.html", web.getStringExtra("url"));
        assertEquals("活动", web.getStringExtra("title"));

        // GOODS opens DetailsActivity with the link as id.
        new AdUtil().adController(activity, "1002", AdUtil.GOODS, "爆款");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1002", details.getStringExtra("id"));

        // PRODUCT_LIST parses the link into the int type extra, so "5" gives 5.
        new AdUtil().adController(activity, "5", AdUtil.PRODUCT_LIST, "淘抢购");
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void productListShowsItsTypeAndOpensDetails() throws Exception {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("title", "淘抢购").putExtra("type", 5)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.listRecycler);
        // Type 5 loads 16 products from the server.
        until(() -> recycler.getAdapter().getItemCount() == 16);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        long first = ((Product) ((ProductAdapter) recycler.getAdapter()).getItem(0)).getGoodsId();
        // The details id is the goods id written as a string.
        assertEquals(String.valueOf(first), details.getStringExtra("id"));
        // The first Product stored in LitePal has the same goods id as the first row.
        assertEquals(first, LitePal.findAll(Product.class).get(0).getGoodsId());
    }
}
