/*
 * Drives the account screens under Robolectric against the test server from ServerTest and checks
 * what each screen shows, stores and broadcasts. Screens are built with Robolectric, and the
 * static helpers fill fields and click buttons. Network answers are awaited with until or await.
 * EventBus events caught by the two subscribers pile up in events, and JUnit's fresh instance per
 * test keeps that list separate between tests.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melredor.app.activity.AgreementActivity;
import com.melredor.app.activity.AuthActivity;
import com.melredor.app.activity.BindPhoneActivity;
import com.melredor.app.activity.ForgetPwdActivity;
import com.melredor.app.activity.LoginActivity;
import com.melredor.app.activity.RegisterActivity;
import com.melredor.app.event.FinishEvent;
import com.melredor.app.event.LoginEvent;
import com.melredor.app.utils.Constant;
import com.melredor.app.utils.SharePreferencesUtil;
import com.melredor.app.viewmodels.LoginViewModel;
import com.melredor.app.viewmodels.RegisterViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The agreement, login, register, forgotten password and bind phone screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ServerTest {
    /**
     * Holds every FinishEvent and LoginEvent posted while this test is registered, in arrival
     * order.
     */
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onFinish(FinishEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event);
    }

    /**
     * Registering before each test and unregistering after it keeps a finished test's instance
     * from still collecting events.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field shows no error.
     */
    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the caller asserts. Answers
        // from the server can come later, which is why tests follow with until.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreementAcceptRejectAndLinks() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        TextView text = agreement.findViewById(R.id.textView53);
        // The agreement text holds exactly two links: the first opens AuthActivity with the
        // privacy url, and the second starts an activity carrying the protocol url.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        Intent privacy = shadowOf(agreement).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(Constant.Companion.getPRIVACY(), privacy.getStringExtra("url"));
        links[1].onClick(text);
        assertEquals(Constant.Companion.getPROTOCOL(), shadowOf(agreement).getNextStartedActivity().getStringExtra("url"));

        // Accepting stores agreePop as 1, swaps the agreement panel for the app bar and posts no
        // event.
        click(agreement, R.id.button12);
        assertEquals(1, SharePreferencesUtil.INSTANCE.readInt("agreePop", 0));
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.appBarLayout).getVisibility());
        assertEquals(View.GONE, agreement.findViewById(R.id.parentView).getVisibility());
        assertTrue(events.isEmpty());

        AgreementActivity rejected = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // Rejecting finishes the screen and posts exactly one of the subscribed events.
        click(rejected, R.id.button11);
        assertTrue(rejected.isFinishing());
        assertEquals(1, events.size());
    }

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields are reported one at a time as errors on the fields, account first, then
        // password.
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.no_empty), error(login, R.id.accountEditText));
        type(login, R.id.accountEditText, ACCOUNT);
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.no_empty), error(login, R.id.pwdEditText));

        type(login, R.id.pwdEditText, "wrong");
        click(login, R.id.btnLogin);
        // A wrong password ends in a toast about a wrong account or password, and the screen stays
        // open.
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.pwdEditText, PASSWORD);
        click(login, R.id.btnLogin);
        // The right password finishes the screen and leaves behind the account, a non-empty token
        // and a LoginEvent.
        until(login::isFinishing);
        assertEquals(ACCOUNT, SharePreferencesUtil.INSTANCE.readString("phone_number"));
        assertTrue(SharePreferencesUtil.INSTANCE.readString("token").length() > 0);
        assertTrue(events.get(0) instanceof LoginEvent);
    }

    @Test
    public void codeLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TabLayout) login.findViewById(R.id.tabLayout2)).getTabAt(1).select();
        // Selecting tab 1 shows the code form, which has its own account and code fields.
        assertEquals(View.VISIBLE, login.findViewById(R.id.codeLayout).getVisibility());
        // On this screen button11 is the send-code button.
        click(login, R.id.button11);
        assertEquals(login.getString(R.string.no_empty), error(login, R.id.accountEditText2));

        type(login, R.id.accountEditText2, ACCOUNT);
        click(login, R.id.button11);
        Button codeButton = login.findViewById(R.id.button11);
        // The send button is disabled at once, before the server has answered.
        assertFalse(codeButton.isEnabled());
        until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the send, the countdown reads a number in the fifties followed by S.
        assertTrue(codeButton.getText().toString().matches("重发5\\dS"));

        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.no_empty), error(login, R.id.pwdEditText2));
        // server.codeFor gives back the code the server issued for that account.
        type(login, R.id.pwdEditText2, server.codeFor(ACCOUNT));
        click(login, R.id.btnLogin);
        until(login::isFinishing);
        assertTrue(SharePreferencesUtil.INSTANCE.readString("token").length() > 0);
    }

    @Test
    public void registerChecksFieldsInOrder() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Register checks account, password and code in that order, and each empty field stops the
        // check at its own error.
        click(register, R.id.btnConfirm);
        assertEquals(register.getString(R.string.no_empty), error(register, R.id.accountEditText));
        type(register, R.id.accountEditText, "13700000001");
        click(register, R.id.btnConfirm);
        assertEquals(register.getString(R.string.no_empty), error(register, R.id.passwordText));
        type(register, R.id.passwordText, "secret");
        click(register, R.id.btnConfirm);
        assertEquals(register.getString(R.string.no_empty), error(register, R.id.codeEditText));

        click(register, R.id.tv_register_get_code);
        assertFalse(register.findViewById(R.id.tv_register_get_code).isEnabled());
        // The code exists on the server only once the request has arrived, so the test waits for
        // it before typing it.
        until(() -> server.codeFor("13700000001") != null);
        type(register, R.id.codeEditText, server.codeFor("13700000001"));
        click(register, R.id.btnConfirm);
        until(register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());

        // ACCOUNT already logs in elsewhere in these tests, so registering it again ends in a
        // toast and the screen stays open.
        RegisterActivity taken = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(taken, R.id.accountEditText, ACCOUNT);
        type(taken, R.id.passwordText, "secret");
        type(taken, R.id.codeEditText, "000000");
        click(taken, R.id.btnConfirm);
        until(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(taken.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        // Sets up the account with the old password through RegisterViewModel directly, without a
        // screen, on the shared activity from ServerTest.
        RegisterViewModel registration = new RegisterViewModel();
        registration.getVerifyCode(activity, "13700000002", "");
        // The code must be issued before register can send it, hence the await on codeResult
        // first.
        await(registration.getCodeResult());
        registration.register(activity, false, "13700000002", "old-pwd", server.codeFor("13700000002"));
        await(registration.getRegisterResult());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        click(forget, R.id.btnConfirm);
        assertEquals(forget.getString(R.string.no_empty), error(forget, R.id.accountEditText));
        type(forget, R.id.accountEditText, "13700000002");
        click(forget, R.id.tv_register_get_code);
        until(() -> server.codeFor("13700000002") != null);
        // After the code request the button text starts with the resend label, so the countdown
        // has begun.
        assertTrue(((Button) forget.findViewById(R.id.tv_register_get_code)).getText().toString().startsWith("重发"));
        type(forget, R.id.codeEditText, server.codeFor("13700000002"));
        type(forget, R.id.passwordText, "new-pwd");
        click(forget, R.id.btnConfirm);
        until(forget::isFinishing);

        LoginViewModel oldLogin = new LoginViewModel();
        // The old password must now be refused with the same message as any wrong password.
        oldLogin.login(activity, "13700000002", "old-pwd");
        assertEquals("账号或密码错误", await(oldLogin.getMessage()));
        // The new password is then used to log in.
        logIn("13700000002", "new-pwd");
    }

    @Test
    public void bindPhoneOpensFromLoginAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // PHONELESS_ACCOUNT logs in with the right password but has no phone, so login starts
        // BindPhoneActivity.
        type(login, R.id.accountEditText, PHONELESS_ACCOUNT);
        type(login, R.id.pwdEditText, PASSWORD);
        click(login, R.id.btnLogin);
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());

        // Reuses the started intent, so BindPhoneActivity gets whatever extras login gave it.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, started).setup().get();
        type(bind, R.id.accountEditText, "13900000009");
        // With a phone typed but no code, the error lands on the code field.
        click(bind, R.id.btnConfirm);
        assertEquals(bind.getString(R.string.no_empty), error(bind, R.id.codeEditText));
        click(bind, R.id.tv_register_get_code);
        until(() -> server.codeFor("13900000009") != null);
        type(bind, R.id.codeEditText, server.codeFor("13900000009"));
        click(bind, R.id.btnConfirm);
        until(bind::isFinishing);
        // Binding finishes the screen, replaces the stored phone_number with the new phone and
        // posts a LoginEvent last.
        assertEquals("13900000009", SharePreferencesUtil.INSTANCE.readString("phone_number"));
        assertTrue(events.get(events.size() - 1) instanceof LoginEvent);
        assertNull(error(bind, R.id.accountEditText));
    }
}
