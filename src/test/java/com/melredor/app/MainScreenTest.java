/*
 * Starts MainActivity through Robolectric and drives its bottom tabs, back key, event-bus events,
 * home list, 9.9 tab share flow and transformation tab. It checks started activities, toasts, the
 * clipboard and fragment visibility. The helpers share the main field set by start: tabs returns
 * the tab bar, fragment finds a fragment by tag, tap clicks a tab and idles the main looper,
 * started pops the next started intent, and shows searches the view tree for a text. Launch starts
 * AgreementActivity, so tests that check later starts first pop that intent.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melredor.app.activity.AgreementActivity;
import com.melredor.app.activity.AuthActivity;
import com.melredor.app.activity.DetailsActivity;
import com.melredor.app.activity.HomeGoodsActivity;
import com.melredor.app.activity.LoginActivity;
import com.melredor.app.activity.TranslationActivity;
import com.melredor.app.activity.WebToolBarActivity;
import com.melredor.app.bean.Product;
import com.melredor.app.bean.ProductDetails;
import com.melredor.app.bean.Transformation;
import com.melredor.app.event.AgreementRejectedEvent;
import com.melredor.app.event.MainEvent;
import com.melredor.app.fragment.CategoryFragment;
import com.melredor.app.fragment.HomeFragment;
import com.melredor.app.fragment.HomeMainFragment;
import com.melredor.app.fragment.HomeNineFragment;
import com.melredor.app.fragment.MineFragment;
import com.melredor.app.fragment.ShareBottomFragment;
import com.melredor.app.fragment.TranstionFragment;
import com.melredor.app.utils.Constant;
import com.melredor.app.viewmodels.HomeMainFragmentViewModel;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, tabs, back, the home tab, 9.9包邮, 转化 and the share sheet, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {
    /**
     * Set by start and read by every helper, so start must run first in each test; calling start
     * again replaces it.
     */
    MainActivity main;

    void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    LinearLayout tabs() {
        return main.findViewById(R.id.main_tabs);
    }

    /**
     * The lookup relies on fragments being added with Class.toString() as the tag, that is "class
     * " followed by the full name; it returns null for a fragment not yet added.
     */
    Fragment fragment(Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call moves on to the next
     * start; with nothing started, getComponent fails with a NullPointerException.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly, descending only
     * into ViewGroups. It is used where a message appears as a view in the window rather than as a
     * toast.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Idling lets the tab's fragment transaction and any posted work run before the test checks
     * visibility.
     */
    void tap(int tab) {
        tabs().getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsFiveTabsTheHomeTabAndTheAgreement() {
        start();
        String[] names = {"首页", "9.9包邮", "分类", "转化", "我的"};
        assertEquals(names.length, tabs().getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs().getChildAt(i).findViewById(R.id.tab_name)).getText().toString());
            // Only the first tab, 首页, is selected on start.
            assertEquals(i == 0, tabs().getChildAt(i).isSelected());
        }
        assertTrue(fragment(HomeFragment.class).isVisible());
        // The agreement screen is the first activity started on launch.
        assertEquals(AgreementActivity.class.getName(), started(main));
    }

    @Test
    public void tabsShowTheirFragmentsOnceMineAsksForLoginAndMainEventSelectsNine() throws Exception {
        start();
        Fragment home = fragment(HomeFragment.class);
        tap(2);
        assertTrue(fragment(CategoryFragment.class).isVisible());
        // Switching tabs hides the home fragment rather than removing it, so tapping back shows
        // the same instance.
        assertTrue(home.isHidden());
        tap(0);
        assertSame(home, fragment(HomeFragment.class));
        assertTrue(home.isVisible());

        // Pops the agreement start so that the next intent is the one from tapping 我的.
        shadowOf(main).getNextStartedActivity();
        tap(4);
        assertEquals(LoginActivity.class.getName(), started(main));
        // Without a login, the mine tab starts LoginActivity and stays unselected.
        assertFalse(tabs().getChildAt(4).isSelected());

        // MainEvent selects the 9.9包邮 tab and shows its fragment; idling lets that switch run
        // before the checks.
        EventBus.getDefault().post(new MainEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs().getChildAt(1).isSelected());
        assertTrue(fragment(HomeNineFragment.class).isVisible());

        logIn(ACCOUNT, PASSWORD);
        tap(4);
        assertTrue(fragment(MineFragment.class).isVisible());
        assertTrue(tabs().getChildAt(4).isSelected());
    }

    @Test
    public void backTwiceExitsAndARejectedAgreementExits() {
        start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and shows the exit hint without finishing; a second
        // press right after finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(main.getWindow().getDecorView(), "再按一次退出应用"));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        start();
        // Posting a rejected agreement finishes the freshly started activity.
        EventBus.getDefault().post(new AgreementRejectedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsItsDataPagesRefreshesAndOpensScreens() throws Exception {
        start();
        shadowOf(main).getNextStartedActivity();
        RecyclerView products = main.findViewById(R.id.mRecyclerView);
        // The first home page holds 20 goods, the banner has 3 pages, and productLayout holds the
        // 5 daily coupons.
        until(() -> products.getAdapter().getItemCount() == 20);
        ViewPager banner = main.findViewById(R.id.banner);
        until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.productLayout)).getChildCount());

        // Each scroll to the last item loads the next page: 20 to 40, then 40 to 47, with page 3
        // holding 7.
        for (int expected : new int[]{40, 47}) {
            products.scrollToPosition(products.getAdapter().getItemCount() - 1);
            until(() -> products.getAdapter().getItemCount() == expected);
        }
        products.scrollToPosition(46);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 46, the last, has view type 2, whose adImage opens AuthActivity with the ad
        // page url.
        assertEquals(2, products.getAdapter().getItemViewType(46));
        products.findViewHolderForAdapterPosition(46).itemView.findViewById(R.id.adImage).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("page/ad-spring.html"));

        products.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling 4000 pixels down from the top is far enough for the back-to-top button to
        // show.
        products.scrollBy(0, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnTop).getVisibility());

        main.findViewById(R.id.linearLayout11).performClick();
        Intent entry = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeGoodsActivity.class.getName(), entry.getComponent().getClassName());
        // The linearLayout11 entry opens the goods list with id 2, and textView70 opens a web
        // screen.
        assertEquals(2, entry.getIntExtra("id", 0));
        main.findViewById(R.id.textView70).performClick();
        assertEquals(WebToolBarActivity.class.getName(), started(main));

        products.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // Opening details also saves the tapped product with LitePal, so its stored goods id
        // equals the id extra.
        assertEquals(details.getStringExtra("id"), String.valueOf(LitePal.findAll(Product.class).get(0).getGoodsId()));

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefresh);
        // The listener is read by reflection from the mListener field and called directly, running
        // a refresh without a swipe gesture. The list is cleared at once and then refilled with
        // page 1.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertEquals(0, products.getAdapter().getItemCount());
        until(() -> products.getAdapter().getItemCount() == 20);
    }

    @Test
    public void nineTabSharesAPosterThroughTheShareSheet() throws Exception {
        start();
        tap(1);
        Fragment nine = fragment(HomeNineFragment.class);
        RecyclerView grid = nine.getView().findViewById(R.id.listRecycler);
        // The 9.9 tab holds 11 goods; tapping tv_commission on the first one starts the share
        // flow.
        until(() -> grid.getAdapter().getItemCount() == 11);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_commission).performClick();

        // The share sheet belongs to HomeMainFragment, the first child fragment of HomeFragment,
        // even when sharing starts from the 9.9 tab.
        HomeMainFragment home = (HomeMainFragment) fragment(HomeFragment.class).getChildFragmentManager().getFragments().get(0);
        until(() -> home.shareBottomFragment.isAdded());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text has each <br> of the poster content turned into a newline, and equals
        // COPYCONTENT with the same replacement.
        assertTrue(copied.contains("\n券后价￥"));
        assertFalse(copied.contains("<br>"));
        assertEquals(copied, Constant.Companion.getCOPYCONTENT().replace("<br>", "\n"));
        ShareBottomFragment sheet = home.shareBottomFragment;
        assertTrue(sheet.getPicUrl().endsWith(".png"));

        View sheetView = sheet.getView();
        // The qq button asks for read/write permission, which is not granted here, so only the
        // toast appears.
        sheetView.findViewById(R.id.qq).performClick();
        assertEquals("分享QQ需要授权读写权限", ShadowToast.getTextOfLatestToast());
        sheetView.findViewById(R.id.wechat).performClick();
        // The wechat button reports through a toast that no client is installed, once its work has
        // run.
        until(() -> "您需要安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        sheetView.findViewById(R.id.sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sina share reports success and dismisses the sheet.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void transformationOpensDetailsOrTheListOrShowsTheMessage() throws Exception {
        start();
        shadowOf(main).getNextStartedActivity();
        tap(3);
        View page = fragment(TranstionFragment.class).getView();
        EditText input = page.findViewById(R.id.transText);
        page.findViewById(R.id.btnTrans).performClick();
        // An empty input sets the no_empty error and starts nothing.
        assertEquals(main.getString(R.string.no_empty), input.getError());

        input.setText("https://item.example/?id=1001");
        page.findViewById(R.id.btnTrans).performClick();
        // The conversion is asynchronous, so the test waits until a start is queued; peek leaves
        // that start for getNextStartedActivity.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // A url carrying id=1001 resolves to that goods and opens its details.
        assertEquals("1001", details.getStringExtra("id"));

        input.setText("连衣裙");
        page.findViewById(R.id.btnTrans).performClick();
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(TranslationActivity.class.getName(), list.getComponent().getClassName());
        // A keyword resolves to a list of two goods and opens TranslationActivity with the whole
        // Transformation.
        assertEquals(2, ((Transformation) list.getSerializableExtra("list")).getList().size());

        input.setText("没有这种东西");
        page.findViewById(R.id.btnTrans).performClick();
        until(() -> "未找到相关商品".equals(ShadowToast.getTextOfLatestToast()));

        // A result with details and no list opens the details alone.
        ProductDetails goods = new ProductDetails();
        goods.setGoodsId(1002);
        Transformation detailOnly = new Transformation();
        detailOnly.setDetail(goods);
        // Setting the activity-scoped view model's transformation reaches the fragment's observer,
        // which opens the details for 1002 and, with no list, starts nothing more.
        ViewModelProviders.of(main).get(HomeMainFragmentViewModel.class).getTransformation().setValue(detailOnly);
        assertEquals("1002", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
