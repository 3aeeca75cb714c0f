/*
 * Sends account requests through RetrofitManager and turns each answer into a LiveData value for
 * the screens to observe. Every call builds a fresh BaseObserver. Its success branch fills that
 * request's own LiveData. Every failure, from any of the three requests, posts its message to the
 * single errorMsg, so an observer of errorMsg cannot tell which request failed. Values are set
 * with setValue, so the observer callbacks have to run on the main thread.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.CodeResult;
import com.melredor.app.bean.Result;
import com.melredor.app.module.RetrofitManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Registration and password reset, each confirmed with a code; refusals go to errorMsg. */
public final class RegisterViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<Result> registerResult = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> resetResult = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> codeResult = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> errorMsg = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Result> getRegisterResult() {
        return registerResult;
    }

    @NotNull
    public final MutableLiveData<String> getResetResult() {
        return resetResult;
    }

    @NotNull
    public final MutableLiveData<String> getCodeResult() {
        return codeResult;
    }

    @NotNull
    public final MutableLiveData<String> getErrorMsg() {
        return errorMsg;
    }

    /**
     * Posts the server's message, not the CodeResult body, to codeResult, so a screen only learns
     * that a code went out.
     */
    public final void getVerifyCode(@NotNull FragmentActivity context, @Nullable String account, @Nullable String dispatch) {
        RetrofitManager.INSTANCE.getCode(new BaseObserver<CodeResult>(context) {
            @Override
            public void onSuccess(@Nullable CodeResult t, @Nullable String message) {
                codeResult.setValue(message);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                errorMsg.setValue(message);
            }
        }, account, dispatch);
    }

    /**
     * Unlike the other two requests, this one puts the whole Result body into registerResult;
     * isShow is handed to BaseObserver unchanged.
     */
    public final void register(@NotNull FragmentActivity context, boolean isShow, @Nullable String account, @Nullable String pwd, @Nullable String code) {
        RetrofitManager.INSTANCE.register(new BaseObserver<Result>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Result t, @Nullable String message) {
                registerResult.setValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer errorCode) {
                errorMsg.setValue(message);
            }
        }, account, pwd, code);
    }

    /**
     * Only the message reaches resetResult and the String body is dropped. Arguments go to
     * RetrofitManager as account, code, pwd, following this method's own order rather than
     * register's.
     */
    public final void resetPwd(@NotNull FragmentActivity context, @Nullable String account, @Nullable String code, @Nullable String pwd) {
        RetrofitManager.INSTANCE.resetPwd(new BaseObserver<String>(context, true) {
            @Override
            public void onSuccess(@Nullable String t, @Nullable String message) {
                resetResult.setValue(message);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer errorCode) {
                errorMsg.setValue(message);
            }
        }, account, code, pwd);
    }
}
