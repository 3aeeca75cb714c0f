/*
 * Checks the mine tab, hosted on the shared test activity, as it moves between logged-out and
 * logged-in states through logIn, LoginEvent and LogoutEvent, and the screens it leads to. The
 * footprint list reads products saved with LitePal. Favourites are set up with collect and removed
 * through the edit mode. Feedback is checked with empty and with written text. The mine test runs
 * in a fixed order because each step depends on the login state the previous step left.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melredor.app.activity.AuthActivity;
import com.melredor.app.activity.DetailsActivity;
import com.melredor.app.activity.FavoriteActivity;
import com.melredor.app.activity.FeedbackActivity;
import com.melredor.app.activity.FootprintActivity;
import com.melredor.app.activity.LoginActivity;
import com.melredor.app.activity.SettingActivity;
import com.melredor.app.bean.Product;
import com.melredor.app.event.LoginEvent;
import com.melredor.app.event.LogoutEvent;
import com.melredor.app.fragment.MineFragment;
import com.melredor.app.utils.Constant;
import com.melredor.app.utils.SharePreferencesUtil;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and its settings, feedback, footprint and favourites screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends ServerTest {

    /**
     * Returns the class name of the next started intent and removes that intent, so each call
     * consumes one start.
     */
    static String startedClass(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineShowsTheUserAfterLoginAdvancesAdsAndResetsOnLogout() throws Exception {
        MineFragment mine = new MineFragment();
        // commitNow adds the tab at once, so its views can be found right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView account = activity.findViewById(R.id.accountText);
        assertEquals("登录/注册", account.getText().toString());
        // While logged out, footprint and favourites both start LoginActivity, while the course
        // entry opens AuthActivity with the course url.
        activity.findViewById(R.id.foot).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.favorite).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.course).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(Constant.Companion.getCOURSE_URL(), course.getStringExtra("url"));

        ViewPager ads = activity.findViewById(R.id.viewpager_header_home);
        // The ad pager fills with three pages, then moves from page 0 to page 1 after 3000 ms of
        // looper time.
        until(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 3);
        assertEquals(0, ads.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, ads.getCurrentItem());

        logIn(ACCOUNT, PASSWORD);
        // logIn alone does not refresh the tab; posting LoginEvent makes it show the nickname,
        // after which footprint opens directly.
        EventBus.getDefault().post(new LoginEvent());
        until(() -> "省钱达人".equals(account.getText().toString()));
        activity.findViewById(R.id.foot).performClick();
        assertEquals(FootprintActivity.class.getName(), startedClass(activity));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout finishes the setting screen and clears the stored token; once the looper idles,
        // the tab shows the logged-out text again.
        setting.findViewById(R.id.btnLogout).performClick();
        assertTrue(setting.isFinishing());
        assertNull(SharePreferencesUtil.INSTANCE.readString("token"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录/注册", account.getText().toString());

        // With its view taken down and built again, the tab skips events meanwhile and gets them after.
        activity.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        // Attaching builds a new view, so the old account reference no longer points at the shown
        // text, and the check below looks the view up again.
        EventBus.getDefault().post(new LogoutEvent());
        activity.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        logIn(ACCOUNT, PASSWORD);
        EventBus.getDefault().post(new LoginEvent());
        until(() -> "省钱达人".equals(((TextView) activity.findViewById(R.id.accountText)).getText().toString()));
    }

    @Test
    public void footprintListsSavedProductsNewestFirst() {
        // Saves 1001 and then 1002 directly to LitePal, without the server.
        for (long id : new long[]{1001, 1002}) {
            Product product = new Product();
            product.setGoodsId(id);
            product.setGoodsTitle("goods " + id);
            product.setGoodsImage("http://127.0.0.1:1/" + id + ".png");
            product.save();
        }
        FootprintActivity footprint = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        RecyclerView list = footprint.findViewById(R.id.listRecycler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(footprint).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // 1002, saved later, is listed first, so position 0 opens its details.
        assertEquals("1002", details.getStringExtra("id"));
    }

    @Test
    public void favouritesDeleteTheCheckedOne() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        collect("1001");
        collect("1002");
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favorite.findViewById(R.id.listRecycler);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Short idles let the list and the edit mode settle before view holders are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ((Toolbar) favorite.findViewById(R.id.listToolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CheckBox first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.performClick();
        // With the first row, 1001, checked, listAction removes it on the server; the test waits
        // for both the toast and the shortened list.
        favorite.findViewById(R.id.listAction).performClick();
        until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The remaining row is goods 1002.
        assertEquals("男装 休闲裤 第2款", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_product_title)).getText().toString());
    }

    @Test
    public void feedbackNeedsATextAndIsSent() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.feedbackText);
        feedback.findViewById(R.id.btnSend).performClick();
        // Empty text sets the no_empty error and keeps the screen open; sent text finishes the
        // screen and shows a success toast.
        assertEquals(feedback.getString(R.string.no_empty), text.getError());
        assertFalse(feedback.isFinishing());

        text.setText("希望多一些母婴券");
        feedback.findViewById(R.id.btnSend).performClick();
        until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
