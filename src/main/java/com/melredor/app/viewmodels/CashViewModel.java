/*
 * Holds the screen state for balance and withdrawal flows. Each public request method hands an
 * anonymous BaseObserver to RetrofitManager.INSTANCE, and that observer's onSuccess or onFailed
 * callback writes the outcome into one of four LiveData fields that the UI observes. The balance
 * query and the withdrawal both write into result, so one observer sees the balance refresh after
 * either call. Every failure from all four requests lands in message. When the ViewModel is
 * cleared, the job behind viewModelScope is cancelled.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.CashEntity;
import com.melredor.app.bean.CodeResult;
import com.melredor.app.module.RetrofitManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CashViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<CashEntity> getResult() {
        return this.result;
    }

    /**
     * Swaps the whole LiveData instance. Observers already attached to the old instance keep
     * watching it and miss every later value, so replace it only before anything observes.
     */
    public final void setResult(@NotNull MutableLiveData<CashEntity> result) {
        this.result = result;
    }

    @NotNull
    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull MutableLiveData<String> message) {
        this.message = message;
    }

    @NotNull
    public final MutableLiveData<String> getCodeResult() {
        return this.codeResult;
    }

    public final void setCodeResult(@NotNull MutableLiveData<String> codeResult) {
        this.codeResult = codeResult;
    }

    @NotNull
    public final MutableLiveData<String> getSetResult() {
        return this.setResult;
    }

    public final void setSetResult(@NotNull MutableLiveData<String> setResult) {
        this.setResult = setResult;
    }

    /**
     * Latest balance entity, written by both getBalance and requestBalance.
     */
    @NotNull
    public MutableLiveData<CashEntity> result = new MutableLiveData<>();
    /**
     * Shared failure text for every request here, plus the success text of requestBalance, so
     * observers cannot tell which request produced a given value.
     */
    @NotNull
    public MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Receives the server message, not the response body, after a verification code request
     * succeeds.
     */
    @NotNull
    public MutableLiveData<String> codeResult = new MutableLiveData<>();
    /**
     * Body string returned by a successful setAlipay call.
     */
    @NotNull
     public MutableLiveData<String> setResult= new MutableLiveData<>();

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancel the job of the viewModelScope; a scope without a job cannot be cancelled
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        Job job = viewModelScope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + viewModelScope);
        }
        job.cancel(null);
    }

    public final void getBalance(@NotNull FragmentActivity context, boolean isShow) {
        RetrofitManager.INSTANCE.getBalance(new BaseObserver<CashEntity>(context, isShow) {
            @Override
            public void onSuccess(@Nullable CashEntity t, @Nullable String message) {
                // setValue dispatches synchronously and requires the main thread, unlike the
                // postValue used for failures; a null entity is published as is.
                CashViewModel.this.getResult().setValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                CashViewModel.this.getMessage().postValue(message);
            }
        });
    }

    /**
     * The amount goes to RetrofitManager as the trailing argument after the observer.
     */
    public final void requestBalance(@NotNull FragmentActivity context, boolean isShow, final double money) {
        RetrofitManager.INSTANCE.requestBalance(new BaseObserver<CashEntity>(context, isShow) {
            @Override
            public void onSuccess(@Nullable CashEntity t, @Nullable String message) {
                MutableLiveData<CashEntity> data = CashViewModel.this.getResult();
                data.setValue(t);
                // Success also writes the server text to message, the same field that failures
                // use.
                CashViewModel.this.getMessage().postValue(message);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                CashViewModel.this.getMessage().postValue(message);
            }
        }, money);
    }

    public final void setAlipay(@NotNull FragmentActivity context,boolean isShow, @Nullable final String name,@Nullable final String idCard,@Nullable final String code,
    
                                @Nullable final String alipay ) {
        // The four nullable strings are forwarded in the order name, idCard, code, alipay.
        RetrofitManager.INSTANCE.setAlipay(new BaseObserver<String>(context, isShow) {
            @Override
            public void onSuccess(@Nullable String t, @Nullable String message) {
                MutableLiveData<String> data = CashViewModel.this.getSetResult();
                data.setValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                CashViewModel.this.getMessage().postValue(message);
            }
        }, name, idCard,code,alipay);
    }


    public final void getCode(@NotNull FragmentActivity context, @NotNull String account, @NotNull String dispatch) {
        // Uses the BaseObserver constructor without isShow, and the CodeResult body is ignored.
        RetrofitManager.INSTANCE.getCode(new BaseObserver<CodeResult>(context) {
            @Override
            public void onSuccess(@Nullable CodeResult t, @Nullable String message) {
                CashViewModel.this.getCodeResult().postValue(message);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                CashViewModel.this.getMessage().postValue(message);
            }
        }, account,dispatch);
    }
}
