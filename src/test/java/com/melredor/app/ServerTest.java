/*
 * Base for tests that call the app's HTTP API. Before each test it starts one ApiServer on the
 * port in the base_url string resource, unless one is already running, and builds a fresh
 * FragmentActivity to pass to the app's callbacks. The static server is shared by every test of
 * the subclass and stopped after the class. The helpers log in or add a favourite through the
 * app's own LoginViewModel and RetrofitManager. They wait for the replies, which come on another
 * thread, by idling Robolectric's main looper until a LiveData holds a value.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.module.RetrofitManager;

import com.melredor.app.bean.User;
import com.melredor.app.utils.SharePreferencesUtil;
import com.melredor.app.viewmodels.LoginViewModel;
import com.melredor.server.ApiServer;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the API server stand-in at the app's base_url for the tests of a class. */
public abstract class ServerTest {
    /** The seeded account of api-data.json. */
    static final String ACCOUNT = "13800000000";
    static final String PASSWORD = "123456";
    /** The seeded account without a phone, as a third-party login makes it (same password). */
    static final String PHONELESS_ACCOUNT = "wx-user";

    /**
     * Static, so one server serves all tests of a class; null means none is running and the next
     * startServer creates one.
     */
    static ApiServer server;
    FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // The port is read from base_url so the app's Retrofit calls reach this server
            // unchanged; a base_url without an explicit port gives -1 from URI.getPort.
            int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
            server = new ApiServer(port).start();
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        // Cleared so the next test class, which shares this static field through ServerTest,
        // starts its own server instead of using a stopped one.
        server = null;
    }

    /** Runs the main looper until the data holds a value (the server answers on another thread). */
    static <T> T await(LiveData<T> data) throws InterruptedException {
        until(() -> data.getValue() != null);
        return data.getValue();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls about every 5 ms and idles the main looper each round, so callbacks posted by the
        // network thread and LiveData updates get to run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One last idle runs anything posted at the deadline, then the assert fails the test with
        // "timed out" if 10 s passed without the condition.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Adds the goods to the logged-in user's favourites, as DetailsActivity does. */
    void collect(String goodsId) throws InterruptedException {
        MutableLiveData<String> added = new MutableLiveData<>();
        // Both outcomes set the LiveData, so await returns either way and a failure shows up as a
        // mismatched message in the assert instead of a timeout.
        RetrofitManager.INSTANCE.addCollection(new BaseObserver<String>(activity) {
            @Override
            public void onSuccess(String t, String message) {
                added.setValue(message);
            }

            @Override
            public void onFailed(String message, Integer code) {
                added.setValue(message);
            }
        }, goodsId);
        assertEquals("收藏成功", await(added));
    }

    /** Logs in through the login view model and stores the token as LoginActivity does. */
    void logIn(String account, String password) throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        login.login(activity, account, password);
        // Waits up to 10 s for the view model to publish a user; a login that never sets getUser()
        // ends in the "timed out" assert.
        User user = await(login.getUser());
        SharePreferencesUtil.INSTANCE.writeString("token", user.getToken());
    }
}
