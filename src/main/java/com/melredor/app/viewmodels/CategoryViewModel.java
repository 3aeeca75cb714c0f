/*
 * Loads the category page list through RetrofitManager and publishes it in categories, which
 * observers read through getCategories.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.HomeCategory;
import com.melredor.app.module.RetrofitManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The category tab's pages; a failure leaves the pages as they were. */
public final class CategoryViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<List<HomeCategory>> categories = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<List<HomeCategory>> getCategories() {
        return categories;
    }

    /**
     * isShow is handed to BaseObserver unchanged, and each call sends a fresh request.
     */
    public final void loadCategories(@NotNull FragmentActivity context, boolean isShow) {
        RetrofitManager.INSTANCE.getCategoryPage(new BaseObserver<List<HomeCategory>>(context, isShow) {
            @Override
            public void onSuccess(@Nullable List<HomeCategory> t, @Nullable String message) {
                // A null body is published as null.
                categories.setValue(t);
            }

            @Override
            public void onFailed(@Nullable String message, @Nullable Integer code) {
            }
        });
    }
}
