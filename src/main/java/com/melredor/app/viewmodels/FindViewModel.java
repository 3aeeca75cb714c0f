/*
 * Feeds the discovery screen. getBoutiqueList fetches a page of items, getPoster fetches poster
 * data and getPassword issues a password request, each through an anonymous BaseObserver handed to
 * RetrofitManager.INSTANCE. Results go out through postValue on LiveData fields, items to product
 * and posters to copy. The callbacks read the fields directly rather than through the getters, at
 * the time they run, so a setter swap made before a reply arrives is seen by that callback.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.Find;
import com.melredor.app.bean.Password;
import com.melredor.app.bean.Poster;
import com.melredor.app.module.RetrofitManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<List<Find.ListBean>> product = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> error = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<Poster> copy = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Poster> getCopy() {
        return copy;
    }

    /**
     * Swapping the instance leaves observers on the old one without later values, while callbacks
     * then write to the new one.
     */
    public final void setCopy(@NotNull MutableLiveData<Poster> copy) {
        this.copy = copy;
    }

    @NotNull
    public final MutableLiveData<String> getError() {
        return error;
    }

    public final void setError(@NotNull MutableLiveData<String> error) {
        this.error = error;
    }

    @NotNull
    public final MutableLiveData<List<Find.ListBean>> getProduct() {
        return product;
    }

    public final void setProduct(@NotNull MutableLiveData<List<Find.ListBean>> product) {
        this.product = product;
    }

    /**
     * page is forwarded unchanged to the boutique request; paging state lives with the caller.
     */
    public final void getBoutiqueList(@NotNull FragmentActivity context, boolean isShow, int page) {
        RetrofitManager.INSTANCE.boutique(new BaseObserver<Find>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Find t,@Nullable String message) {
                // Only the list inside the response is published, not the Find wrapper; a reply
                // with no body publishes null.
                product.postValue(t != null ? t.getList() : null);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                error.postValue(message);
            }
        },page);
    }

    public final void getPassword(@NotNull FragmentActivity context,boolean isShow,long id){
        RetrofitManager.INSTANCE.getPwd(new BaseObserver<Password>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Password s, @Nullable String message) {

            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                // Shares error with the list and poster requests, so observers see one failure
                // stream for all three.
                error.postValue(message);
            }
        }, id);
    }
    public final void getPoster(@NotNull FragmentActivity context, boolean isShow, long id) {
        RetrofitManager.INSTANCE.getPoster(new BaseObserver<Poster>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Poster t,@Nullable String message) {
                // A null poster is posted unchanged, as in FavoriteViewModel.getPoster.
                copy.postValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                error.postValue(message);
            }
        },id);
    }
}
