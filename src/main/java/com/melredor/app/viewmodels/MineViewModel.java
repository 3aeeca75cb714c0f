/*
 * Loads the profile, and the ads of a given type, through RetrofitManager, each into its own
 * LiveData; either failure's text goes to errorMessage.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.AdEntity;
import com.melredor.app.bean.MineData;
import com.melredor.app.module.RetrofitManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The mine tab's profile and ads; failures of either go to errorMessage. */
public final class MineViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<MineData> mineData = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<List<AdEntity.ListBean>> adList = new MutableLiveData<>();
    /**
     * Shared by both loads, so an observer cannot tell which request failed.
     */
    @NotNull
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<MineData> getMineData() {
        return mineData;
    }

    @NotNull
    public final MutableLiveData<List<AdEntity.ListBean>> getAdList() {
        return adList;
    }

    @NotNull
    public final MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public final void loadMineData(@NotNull FragmentActivity context) {
        // Each call is a fresh request made through the one-argument BaseObserver constructor.
        RetrofitManager.INSTANCE.getMine(new BaseObserver<MineData>(context) {
            @Override
            public void onSuccess(@Nullable MineData t, @Nullable String message) {
                // A null body is published as null too.
                mineData.setValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                errorMessage.setValue(message);
            }
        });
    }

    /**
     * type is forwarded unchanged as the ads query value, so which ads come back depends entirely
     * on it.
     */
    public final void loadAds(@NotNull FragmentActivity context, @NotNull String type) {
        RetrofitManager.INSTANCE.getAds(new BaseObserver<AdEntity>(context) {
            @Override
            public void onSuccess(@Nullable AdEntity t, @Nullable String message) {
                // Only the entity's list is kept; a null entity publishes a null list, which
                // observers must handle like having no ads.
                adList.setValue(t != null ? t.getList() : null);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
                errorMessage.setValue(message);
            }
        }, type);
    }
}
