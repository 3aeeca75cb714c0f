/*
 * Holds profile data and a category list as LiveData that a screen can observe, and fills both
 * through RetrofitManager requests. loadMine and loadCategories each pass RetrofitManager a
 * BaseObserver built from the given activity. On success, that observer writes the payload into
 * mineData or categories. Only loadCategories also sends failure text to message. The LiveData
 * fields are public and replaceable through setters, so observers stay attached to whichever
 * instance they subscribed to.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.Category;
import com.melredor.app.bean.MineData;
import com.melredor.app.module.RetrofitManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeFragmentViewModel extends ViewModel {
    public MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<MineData> mineData = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<String> message = new MutableLiveData<>();

    /**
     * Swaps the LiveData object itself, so observers of the old one get no later values; a null
     * argument throws at the check before assignment.
     */
    public final void setMineData(@NotNull MutableLiveData<MineData> mineData) {
        Intrinsics.checkParameterIsNotNull(mineData, "<set-?>");
        this.mineData = mineData;
    }

    @NotNull
    public final MutableLiveData<MineData> getMineData() {
        return this.mineData;
    }


    @Nullable
    public final MutableLiveData<List<Category>> getCategories() {
        return this.categories;
    }

    @NotNull
    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final void setMessage(@NotNull MutableLiveData<String> message) {
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    /**
     * A failed request publishes nothing, leaving mineData and message unchanged.
     */
    public final void loadMine(@NotNull FragmentActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getMine(new BaseObserver<MineData>(context) {
            @Override
            public void onSuccess(@Nullable MineData data, @Nullable String msg) {
                // setValue dispatches immediately and must be called on the main thread, unlike
                // the postValue used for errors below.
                HomeFragmentViewModel.this.getMineData().setValue(data);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {

            }
        });
    }

    public final void loadCategories(@NotNull FragmentActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getCategory(new BaseObserver<List<Category>>(context, true) {
            @Override
            public void onSuccess(@Nullable List<Category> category, @Nullable String msg) {
                // Each success replaces the whole list with the latest response, null included.
                categories.setValue(category);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {
                // postValue hands the text to the main thread later; if several posts arrive
                // before it runs, observers see only the last.
                HomeFragmentViewModel.this.getMessage().postValue(msg);
            }
        });
    }
}
