/*
 * Builds the details and album screens from intents and checks what they show and start. Details
 * load the goods named by the id extra and fill their texts asynchronously. They open the album
 * with the goods' image urls and send collect to login until logIn has run. The album opens at the
 * pos extra and finishes on a tap.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melredor.app.activity.AlbumActivity;
import com.melredor.app.activity.DetailsActivity;
import com.melredor.app.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods details and the album. */
@RunWith(RobolectricTestRunner.class)
public class DetailsAlbumTest extends ServerTest {

    @Test
    public void detailsShowTheGoodsOpenTheAlbumAndCollect() throws Exception {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("id", "1001")).setup().get();
        TextView title = details.findViewById(R.id.detailTitle);
        // The title is filled only after the goods load, so the test waits for text before it
        // reads the price and coupon views.
        until(() -> title.length() > 0);
        assertEquals("女装 连衣裙 第1款", title.getText().toString());
        assertEquals("￥26.9", ((TextView) details.findViewById(R.id.detailPrice)).getText().toString());
        assertEquals("3元券", ((TextView) details.findViewById(R.id.detailCoupon)).getText().toString());

        details.findViewById(R.id.detailImage).performClick();
        Intent album = shadowOf(details).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Goods 1001 carries two album images, passed on as the url string list.
        assertEquals(2, album.getStringArrayListExtra("url").size());

        details.findViewById(R.id.btnCollect).performClick();
        // Before logIn, collect starts LoginActivity instead of collecting; after logIn the same
        // button reports success through a toast.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        logIn(ACCOUNT, PASSWORD);
        details.findViewById(R.id.btnCollect).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() throws Exception {
        Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("id", "42")).setup();
        // Id 42 is unknown to the server, and its error message is shown as a toast.
        until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void albumCountsFromTheStartPositionAndClosesOnTap() {
        Intent intent = new Intent().putStringArrayListExtra("url", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))
                .putExtra("pos", 1);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        // pos is zero-based and the counter is one-based, so pos 1 of 3 urls reads 2/3.
        assertEquals("2/3", ((TextView) album.findViewById(R.id.currentItem)).getText().toString());
        ViewPager pager = album.findViewById(R.id.album_gallery);
        assertEquals(1, pager.getCurrentItem());
        // getChildAt(0) is the first page view the pager holds; tapping it finishes the album.
        View page = pager.getChildAt(0);
        page.performClick();
        assertTrue(album.isFinishing());
    }
}
