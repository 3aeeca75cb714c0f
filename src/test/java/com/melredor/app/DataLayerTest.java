/*
 * Drives each view model's load calls directly with the test activity and checks the LiveData each
 * one fills, using logIn, await, collect and server from ServerTest. Each call is followed by
 * await on the matching LiveData, so a check runs only once the response has arrived. Server state
 * such as the balance, the issued code and the collected goods carries across view model instances
 * within one test, so later checks depend on earlier calls.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melredor.app.bean.Product;
import com.melredor.app.viewmodels.CashViewModel;
import com.melredor.app.viewmodels.FavoriteViewModel;
import com.melredor.app.viewmodels.FindViewModel;
import com.melredor.app.viewmodels.HomeFragmentViewModel;
import com.melredor.app.viewmodels.HomeGoodsViewModel;
import com.melredor.app.viewmodels.HomeMainFragmentViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The view models' loads (cash, boutique, favourites, mine data, materials, product list, home, poster, version) through RetrofitManager against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends ServerTest {

    @Test
    public void cashBalanceWithdrawAndAlipayBinding() throws Exception {
        // Balance, withdrawal and binding all need a logged-in account, so logIn comes before the
        // first view model call.
        logIn(ACCOUNT, PASSWORD);
        CashViewModel cash = new CashViewModel();
        cash.getBalance(activity, false);
        assertEquals(100.0, await(cash.getResult()).getBalance(), 0.001);

        // The withdrawal runs on a fresh view model but against the same server account: 100 minus
        // 30 leaves the 70 that the result reports, along with the success message.
        CashViewModel withdraw = new CashViewModel();
        withdraw.requestBalance(activity, false, 30);
        assertEquals(70.0, await(withdraw.getResult()).getBalance(), 0.001);
        assertEquals("提现申请成功", await(withdraw.getMessage()));

        // The request for 70.01 is just over the 70 left by the previous withdrawal. The server
        // refuses it with its insufficient-balance message and result stays unset, which
        // assertNull checks without waiting.
        CashViewModel tooMuch = new CashViewModel();
        tooMuch.requestBalance(activity, false, 70.01);
        assertEquals("余额不足", await(tooMuch.getMessage()));
        assertNull(tooMuch.getResult().getValue());

        CashViewModel alipay = new CashViewModel();
        // getCode must come before setAlipay, because server.codeFor reads the code that this
        // request issued to ACCOUNT. On success, the bind call echoes back the bound account.
        alipay.getCode(activity, ACCOUNT, "alipay");
        assertEquals("发送成功", await(alipay.getCodeResult()));
        alipay.setAlipay(activity, false, "张三", "110101199001011234", server.codeFor(ACCOUNT), "zhangsan@alipay");
        assertEquals("zhangsan@alipay", await(alipay.getSetResult()));
    }

    @Test
    public void boutiquePagesAndPoster() throws Exception {
        FindViewModel find = new FindViewModel();
        find.getBoutiqueList(activity, false, 1);
        // Boutique pages hold 20 items; page 3 holding 6 puts the list at 46 in all when pages 1
        // and 2 are full.
        assertEquals(20, await(find.getProduct()).size());
        FindViewModel last = new FindViewModel();
        last.getBoutiqueList(activity, false, 3);
        assertEquals(6, await(last.getProduct()).size());

        find.getPoster(activity, false, 1001);
        // The poster copy keeps its HTML line break; MainScreenTest checks that the clipboard gets
        // it as a newline.
        assertTrue(await(find.getCopy()).getContent().contains("<br>券后价￥26.9"));
        // An unknown id reports the server's message through getError rather than filling getCopy.
        find.getPassword(activity, false, 9999);
        assertEquals("商品不存在", await(find.getError()));
    }

    @Test
    public void favouritesPageAndPoster() throws Exception {
        logIn(ACCOUNT, PASSWORD);
        FavoriteViewModel empty = new FavoriteViewModel();
        empty.getCollectionList(activity, false, 1);
        assertTrue(await(empty.getResult()).getList().isEmpty());

        for (String id : new String[]{"1001", "1002", "1003"}) {
            collect(id);
        }
        FavoriteViewModel favourites = new FavoriteViewModel();
        favourites.getCollectionList(activity, false, 1);
        assertEquals(3, await(favourites.getResult()).getList().size());

        favourites.getPoster(activity, false, 1002);
        // get(1) is the second goods collected, 1002, so the poster for 1002 must carry that
        // entry's image.
        assertEquals(favourites.getResult().getValue().getList().get(1).getGoodsImage(), await(favourites.getCopy()).getImgUrl());
    }

    @Test
    public void mineDataAndCategories() throws Exception {
        HomeFragmentViewModel home = new HomeFragmentViewModel();
        // Categories load without a login; the mine data is requested only after logIn.
        home.loadCategories(activity);
        assertEquals(6, await(home.getCategories()).size());

        logIn(ACCOUNT, PASSWORD);
        home.loadMine(activity);
        assertEquals("省钱达人", await(home.getMineData()).getNickname());
    }

    @Test
    public void materialNavAndProducts() throws Exception {
        HomeGoodsViewModel goods = new HomeGoodsViewModel();
        goods.loadNav(activity, false, 1);
        assertEquals("有好货", await(goods.getNavEntity()).getList().get(0).getTitle());
        // Every item loaded with 6 and page 1 must have a floor price of at most 9.9, which the
        // loop checks item by item.
        goods.loadProduct(activity, false, 6, 1);
        assertTrue(await(goods.getProductEntity()).getList().size() > 0);
        for (com.melredor.app.bean.NineProductEntity.ListBeanX item : goods.getProductEntity().getValue().getList()) {
            assertTrue(item.getFloorPrice() <= 9.9);
        }
    }

    @Test
    public void productListHomePosterAndVersion() throws Exception {
        HomeMainFragmentViewModel first = new HomeMainFragmentViewModel();
        // Page 1 loaded with sort 1 and "desc" must be ordered by monthly orders, largest first,
        // which the loop checks pairwise.
        first.loadProductList(activity, false, 1, 0, 1, null, null, null, null, null, 1, "desc");
        List<Product> page = await(first.getProducts());
        assertEquals(20, page.size());
        for (int i = 1; i < page.size(); i++) {
            assertTrue(page.get(i - 1).getMonthOrder() >= page.get(i).getMonthOrder());
        }
        HomeMainFragmentViewModel third = new HomeMainFragmentViewModel();
        third.loadProductList(activity, false, 3, 0, 1, null, null, null, null, null, 1, "desc");
        // Page 3 of the same query holds 7, giving 20 + 20 + 7 = 47, the total the home list
        // reaches in MainScreenTest.
        assertEquals(7, await(third.getProducts()).size());
        HomeMainFragmentViewModel search = new HomeMainFragmentViewModel();
        // With the keyword and 10 and 30 in the slots the query above left null, every result must
        // have the keyword in its title and a floor price from 10 to 30, both ends inclusive.
        search.loadProductList(activity, false, 1, null, null, null, null, 10, 30, "连衣裙", 2, "asc");
        for (Product product : await(search.getProducts())) {
            assertTrue(product.getGoodsTitle().contains("连衣裙"));
            assertTrue(product.getFloorPrice() >= 10 && product.getFloorPrice() <= 30);
        }

        first.loadHome(activity, false);
        assertEquals(3, await(first.getHome()).getBanner().getData().size());
        assertEquals(5, first.getHome().getValue().getDailyCoupon().getData().size());

        // Version 1.0.3 is reported as needing an update.
        first.loadVersion(activity, "1.0.3");
        assertTrue(await(first.getVersion()).getUpdate());
        first.loadPoster(activity, false, 1002);
        assertTrue(await(first.getPoster()).getContent().startsWith("男装 休闲裤"));
    }
}
