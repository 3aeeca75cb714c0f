/*
 * Loads a navigation entity and a page of products for a numeric id and exposes each through its
 * own LiveData. Both load methods give RetrofitManager a BaseObserver built from the activity and
 * the caller's isShow flag. Each observer's onSuccess posts the payload to the matching field.
 * Failures post nothing, so observers simply receive no new value. The two requests write separate
 * fields, so neither depends on the other having run first.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.NineNavEntity;
import com.melredor.app.bean.NineProductEntity;
import com.melredor.app.module.RetrofitManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeGoodsViewModel extends ViewModel {
    @NotNull
    public MutableLiveData<NineProductEntity> productEntity = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<NineNavEntity> navEntity = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<NineProductEntity> getProductEntity() {
        return this.productEntity;
    }

    @NotNull
    public final MutableLiveData<NineNavEntity> getNavEntity() {
        return this.navEntity;
    }

    /**
     * Replaces the LiveData object, detaching existing observers from future values; the null
     * check throws before the field is touched.
     */
    public final void setProductEntity(@NotNull MutableLiveData<NineProductEntity> productEntity) {
        Intrinsics.checkParameterIsNotNull(productEntity, "<set-?>");
        this.productEntity = productEntity;
    }

    public final void setNavEntity(@NotNull MutableLiveData<NineNavEntity> navEntity) {
        Intrinsics.checkParameterIsNotNull(navEntity, "<set-?>");
        this.navEntity = navEntity;
    }

    /**
     * isShow is passed unchanged into BaseObserver, and id follows the observer as the second
     * argument to getMaterialNav.
     */
    public final void loadNav(@NotNull FragmentActivity context, boolean isShow, int id) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getMaterialNav(new BaseObserver<NineNavEntity>(context, isShow) {
            @Override
            public void onSuccess(@Nullable NineNavEntity entity, @Nullable String msg) {
                // postValue may be called from any thread and delivers on the main thread; a null
                // entity is posted as null.
                HomeGoodsViewModel.this.getNavEntity().postValue(entity);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {

            }
        }, id);
    }

    /**
     * Only id and page vary per call; the five trailing arguments to getMaterialProduct are fixed
     * at null. For example, loadProduct(a, false, 7, 2) requests page 2 for id 7.
     */
    public final void loadProduct(@NotNull FragmentActivity context, boolean isShow, int id, int page) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE
                .getMaterialProduct(
                                new BaseObserver<NineProductEntity>(context, isShow) {
                                    @Override
                                    public void onSuccess(@Nullable NineProductEntity entity, @Nullable String msg) {
                                        // Each page replaces the previous value rather than being
                                        // appended, so an observer that accumulates pages must do
                                        // so itself.
                                        HomeGoodsViewModel.this.getProductEntity().postValue(entity);
                                    }

                                    @Override
                                    public void onFailed(@Nullable String msg, @Nullable Integer code) {

                                    }
                                }, id, page, null, null, null, null, null);
    }
}
