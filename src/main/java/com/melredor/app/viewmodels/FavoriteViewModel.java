/*
 * Drives the favorites list. Each request method passes an anonymous BaseObserver to
 * RetrofitManager.INSTANCE, and its callbacks post outcomes into LiveData fields observed by the
 * UI. Paged lists go to result, poster data to copy and the server message of a removal to delete,
 * while every failure shares message. All writes use postValue, so callbacks may run off the main
 * thread; if several posts arrive before the main thread runs, only the last value is delivered.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.Poster;
import com.melredor.app.bean.ProductData;
import com.melredor.app.module.RetrofitManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FavoriteViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<ProductData> result = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> message = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> delete = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<Poster> copy = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<ProductData> getResult() {
        return this.result;
    }

    /**
     * Replacing the instance detaches it from observers already registered on the old one.
     */
    public final void setResult(@NotNull MutableLiveData<ProductData> result) {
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
    public final MutableLiveData<String> getDelete() {
        return this.delete;
    }

    public final void setDelete(@NotNull MutableLiveData<String> delete) {
        this.delete = delete;
    }

    @NotNull
    public final MutableLiveData<Poster> getCopy() {
        return this.copy;
    }

    public final void setCopy(@NotNull MutableLiveData<Poster> copy) {
        this.copy = copy;
    }

    /**
     * page is passed straight through and no page counter is kept here, so the caller tracks which
     * page to ask for next.
     */
    public final void getCollectionList(@NotNull FragmentActivity context, boolean isShow, int page) {
        RetrofitManager.INSTANCE.getCollectionList(new BaseObserver<ProductData>(context, isShow) {
            @Override
            public void onSuccess(@Nullable ProductData t, @Nullable String message) {
                // A null body is dropped, so observers keep the previously delivered page instead
                // of receiving null.
                if (t != null) {
                    FavoriteViewModel.this.getResult().postValue(t);
                }

            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                FavoriteViewModel.this.getMessage().postValue(message);
            }
        }, page);
    }

    public final void getPoster(@NotNull FragmentActivity context, boolean isShow, long id) {
        RetrofitManager.INSTANCE.getPoster(new BaseObserver<Poster>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Poster t, @Nullable String message) {
                MutableLiveData<Poster> data = FavoriteViewModel.this.getCopy();
                // Unlike the list, a null poster is posted as is, so observers of copy must handle
                // null.
                data.postValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                FavoriteViewModel.this.getMessage().postValue(message);
            }
        }, id);
    }

    public final void cancelCollection(@NotNull FragmentActivity context, boolean isShow, @NotNull String goodsId) {
        RetrofitManager.INSTANCE.cancelCollection(new BaseObserver<String>(context, isShow) {
            @Override
            public void onSuccess(@Nullable String t, @Nullable String message) {
                // Publishes the server message; the String body t is ignored.
                FavoriteViewModel.this.getDelete().postValue(message);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                FavoriteViewModel.this.getMessage().postValue(message);
            }
        }, goodsId);
    }
}
