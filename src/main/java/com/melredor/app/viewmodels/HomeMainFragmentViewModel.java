/*
 * Drives the main home screen by issuing independent RetrofitManager requests and exposing each
 * result through its own LiveData: product list, home index, poster, keyword transformation, app
 * version, plus a logging call. Each request method builds an anonymous BaseObserver from the
 * activity argument, and its onSuccess writes the payload into the matching field. Failures from
 * the product, home, transformation and version requests all go to the shared message LiveData, so
 * one observer of message sees errors from any of them. Poster and log failures publish nothing.
 * The stored context field is separate from those activity arguments and must be set through
 * setContext before getContext is read.
 */
package com.melredor.app.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melredor.app.base.BaseObserver;
import com.melredor.app.bean.HomeMainEntity;
import com.melredor.app.bean.Poster;
import com.melredor.app.bean.Product;
import com.melredor.app.bean.ProductData;
import com.melredor.app.bean.Transformation;
import com.melredor.app.bean.Version;
import com.melredor.app.module.RetrofitManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeMainFragmentViewModel extends ViewModel {

    /**
     * Annotated non-null yet has no initializer, so it holds null until setContext runs.
     */
    @NotNull
    public FragmentActivity context;

    /**
     * Receives only the list taken from a ProductData response, not the ProductData object itself.
     */
    public MutableLiveData<List<Product>> products = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<HomeMainEntity> home = new MutableLiveData<>();
    /**
     * Shared error channel written by the failure callbacks of loadProductList, loadHome,
     * loadTransformation and loadVersion.
     */
    @NotNull
    public MutableLiveData<String> message = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<Poster> poster = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<Transformation> transformation = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<Version> version = new MutableLiveData<>();

    /**
     * Like the other setters, this replaces the LiveData object; observers on the previous
     * instance stop receiving values.
     */
    public final void setHome(@NotNull MutableLiveData<HomeMainEntity> home) {
        Intrinsics.checkParameterIsNotNull(home, "<set-?>");
        this.home = home;
    }

    @NotNull
    public final MutableLiveData<HomeMainEntity> getHome() {
        return this.home;
    }

    @NotNull
    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final void setVersion(@NotNull MutableLiveData<Version> version) {
        Intrinsics.checkParameterIsNotNull(version, "<set-?>");
        this.version = version;
    }

    @NotNull
    public final MutableLiveData<Transformation> getTransformation() {
        return this.transformation;
    }

    @NotNull
    public final MutableLiveData<Version> getVersion() {
        return this.version;
    }

    @Nullable
    public final MutableLiveData<List<Product>> getProducts() {
        return this.products;
    }

    /**
     * Reads the field into a local and throws an uninitialized-property exception instead of
     * returning null when setContext has not run yet.
     */
    @NotNull
    public final FragmentActivity getContext() {
        FragmentActivity activity = this.context;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return activity;
    }

    public final void setContext(@NotNull FragmentActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "<set-?>");
        this.context = context;
    }

    public final void setPoster(@NotNull MutableLiveData<Poster> poster) {
        Intrinsics.checkParameterIsNotNull(poster, "<set-?>");
        this.poster = poster;
    }

    @NotNull
    public final MutableLiveData<Poster> getPoster() {
        return this.poster;
    }

    public final void setMessage(@NotNull MutableLiveData<String> message) {
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    public final void setTransformation(@NotNull MutableLiveData<Transformation> transformation) {
        Intrinsics.checkParameterIsNotNull(transformation, "<set-?>");
        this.transformation = transformation;
    }

    /**
     * isShow goes to BaseObserver, and page followed by the nine nullable filters, cid through
     * sort, are forwarded to getProduct in this same order. For example, loadProductList(a, true,
     * 1, 5, null, null, null, null, null, null, null, null) forwards page 1 and cid 5 with every
     * other filter null.
     */
    public final void loadProductList(@NotNull FragmentActivity context,
                                      boolean isShow,
                                      int page,
                                      @Nullable Integer cid,
                                      @Nullable Integer type,
                                      @Nullable Integer attribute,
                                      @Nullable Integer field,
                                      @Nullable Integer min,
                                      @Nullable Integer max,
                                      @Nullable String keyword,
                                      @Nullable Integer order,
                                      @Nullable String sort) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getProduct(new BaseObserver<ProductData>(context, isShow) {
            @Override
            public void onSuccess(@Nullable ProductData productData, @Nullable String msg) {
                // A success callback with a null payload throws NullPointerException here, so
                // products is not written and message is not told either.
                if (productData == null) {
                    Intrinsics.throwNpe();
                }
                // setValue must run on the main thread and replaces the whole list, so a later
                // page overwrites the earlier one rather than appending to it.
                products.setValue(productData.getList());
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {
                HomeMainFragmentViewModel.this.getMessage().postValue(msg);
            }
        }, page, cid, type, attribute, field, min, max, keyword, order, sort);
    }

    public final void loadHome(@NotNull FragmentActivity context, boolean isShow) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getIndex(new BaseObserver<HomeMainEntity>(context, isShow) {
            @Override
            public void onSuccess(@Nullable HomeMainEntity home, @Nullable String msg) {
                // postValue delivers on the main thread later; posts that pile up before delivery
                // collapse to the last value.
                HomeMainFragmentViewModel.this.getHome().postValue(home);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {
                HomeMainFragmentViewModel.this.getMessage().postValue(msg);
            }
        });
    }

    /**
     * goodsId is taken as a long here, while logAction takes its goods id as a String.
     */
    public final void loadPoster(@NotNull FragmentActivity context, boolean isShow, long goodsId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getPoster(new BaseObserver<Poster>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Poster poster, @Nullable String msg) {
                HomeMainFragmentViewModel.this.getPoster().postValue(poster);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {

            }
        }, goodsId);
    }

    /**
     * Both context and keyword are null-checked before any request is made; keyword follows the
     * observer as the argument to transformation.
     */
    public final void loadTransformation(@NotNull FragmentActivity context, boolean isShow, @NotNull String keyword) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        RetrofitManager.INSTANCE.transformation(new BaseObserver<Transformation>(context, isShow) {
            @Override
            public void onSuccess(@Nullable Transformation datas, @Nullable String msg) {
                HomeMainFragmentViewModel.this.getTransformation().postValue(datas);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {
                HomeMainFragmentViewModel.this.getMessage().postValue(msg);
            }
        }, keyword);
    }

    /**
     * The observer is built from the activity alone, with no isShow flag, as in loadMine;
     * appVersion may be null and is forwarded unchanged.
     */
    public final void loadVersion(@NotNull FragmentActivity context, @Nullable String appVersion) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RetrofitManager.INSTANCE.getVersion(new BaseObserver<Version>(context) {
            @Override
            public void onSuccess(@Nullable Version version, @Nullable String msg) {
                HomeMainFragmentViewModel.this.getVersion().postValue(version);
            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {
                HomeMainFragmentViewModel.this.getMessage().postValue(msg);
            }
        }, appVersion);
    }

    /**
     * Fire-and-forget: false is passed as BaseObserver's second argument and both callbacks are
     * empty, so the response and any failure are discarded. All three arguments are null-checked
     * first, and action and goodsId follow the observer in that order.
     */
    public final void logAction(@NotNull FragmentActivity context, @NotNull String action, @NotNull String goodsId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
        RetrofitManager.INSTANCE.log(new BaseObserver<String>(context, false) {
            @Override
            public void onSuccess(@Nullable String str, @Nullable String msg) {

            }

            @Override
            public void onFailed(@Nullable String msg, @Nullable Integer code) {

            }
        }, action, goodsId);
    }
}
