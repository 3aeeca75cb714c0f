/*
 * Each request method builds an observer that posts the answer into one of the public LiveData
 * fields. Password login fills user, code login and phone binding fill loginUser, code requests
 * fill codeResult, and every failure's text goes to message. UserObserver chooses between the user
 * fields and bindPhone; as an inner class it writes straight into this instance's fields.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.CodeResult;
import com.melredor.app.bean.User;
import com.melredor.app.module.RetrofitManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Login by password (user), by code (loginUser) and phone binding (loginUser). An account the
 * server knows without a phone is reported through bindPhone instead of logging in.
 */
public final class LoginViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<User> user = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<User> loginUser = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<CodeResult> codeResult = new MutableLiveData<>();
    /**
     * Only ever set to 1; observers react to the emission, not to the number.
     */
    @NotNull
    public MutableLiveData<Integer> bindPhone = new MutableLiveData<>();
    /**
     * Shared by code requests and all three login paths, so an observer cannot tell which call
     * failed.
     */
    @NotNull
    public MutableLiveData<String> message = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<User> getUser() {
        return user;
    }

    @NotNull
    public final MutableLiveData<User> getLoginUser() {
        return loginUser;
    }

    @NotNull
    public final MutableLiveData<CodeResult> getCodeResult() {
        return codeResult;
    }

    @NotNull
    public final MutableLiveData<Integer> getBindPhone() {
        return bindPhone;
    }

    @NotNull
    public final MutableLiveData<String> getMessage() {
        return message;
    }

    public final void login(@NotNull FragmentActivity context, @Nullable String account, @Nullable String pwd) {
        RetrofitManager.INSTANCE.login(new UserObserver(context, user), account, pwd);
    }

    public final void loginByCode(@NotNull FragmentActivity context, @Nullable String account, @Nullable String code, @Nullable String openid) {
        RetrofitManager.INSTANCE.loginByCode(new UserObserver(context, loginUser), account, code, openid);
    }

    public final void bindPhone(@NotNull FragmentActivity context, @Nullable String openid, @Nullable String phone, @Nullable String code) {
        // Binding reuses UserObserver, so an answer that still has no phone posts bindPhone again
        // instead of loginUser.
        RetrofitManager.INSTANCE.bindPhone(new UserObserver(context, loginUser), openid, phone, code);
    }

    public final void sendCode(@NotNull FragmentActivity context, @Nullable String account, @Nullable String dispatch) {
        // Uses the one-argument BaseObserver constructor, unlike UserObserver, which passes true.
        RetrofitManager.INSTANCE.getCode(new BaseObserver<CodeResult>(context) {
            @Override
            public void onSuccess(@Nullable CodeResult t, @Nullable String msg) {
                codeResult.setValue(t);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {
                message.setValue(msg);
            }
        }, account, dispatch);
    }

    private final class UserObserver extends BaseObserver<User> {
        private final MutableLiveData<User> target;

        UserObserver(FragmentActivity context, MutableLiveData<User> target) {
            // The second argument is always true for the login calls.
            super(context, true);
            this.target = target;
        }

        @Override
        public void onSuccess(@Nullable User t, @Nullable String msg) {
            // A non-null user with a null or empty phone goes to bindPhone and leaves target
            // untouched; a null user falls to the else branch, so target receives null.
            if (t != null && (t.getPhone() == null || t.getPhone().isEmpty())) {
                bindPhone.setValue(1);
            } else {
                target.setValue(t);
            }
        }

        @Override
        public void onFailed(@Nullable String msg, @Nullable Integer code) {
            message.setValue(msg);
        }
    }
}
