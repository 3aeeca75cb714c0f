/*
 * Wraps ApiService so that each call builds the request, runs it on an IO thread and hands the
 * answer to a BaseObserver on the main thread. The ApiService instance is created once, on first
 * use, with an OkHttp client that stamps every request with the stored token. Each public method
 * just forwards its arguments, in order, to the endpoint of the same name.
 */
package com.melredor.app.module

import com.melredor.app.base.BaseObserver
import com.melredor.app.base.BaseResponse
import com.melredor.app.bean.*
import com.melredor.app.utils.Constant
import com.melredor.app.utils.SharePreferencesUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Each call is one request to the API server; the answer reaches the observer on the main thread. */
object RetrofitManager {
    /**
     * lazy is synchronized by default, so the client and Retrofit are built once even if the first
     * calls race; Constant.BASE_URL is therefore read only at that moment.
     */
    private val api: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = SharePreferencesUtil.readString("token") ?: ""
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }.build()
        // Gson turns each body into a BaseResponse of the declared type, and the RxJava2 adapter
        // lets the service methods return Observable.
        Retrofit.Builder().baseUrl(Constant.BASE_URL).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(ApiService::class.java)
    }

    /**
     * subscribeOn puts the network call on the IO scheduler and observeOn moves the observer's
     * callbacks to the main thread, so they may touch views. subscribe with an Observer returns
     * nothing, so each wrapper returns Unit.
     */
    private fun <T> Observable<BaseResponse<T>>.deliver(observer: BaseObserver<T>) =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)

    /**
     * Every wrapper starts its request at once with no caching, so calling it twice sends two
     * requests.
     */
    fun getCode(observer: BaseObserver<CodeResult>, account: String?, dispatch: String?) = api.getCode(account, dispatch).deliver(observer)

    fun register(observer: BaseObserver<Result>, account: String?, pwd: String?, code: String?) =
        api.register(account, pwd, code).deliver(observer)

    fun login(observer: BaseObserver<User>, account: String?, pwd: String?) = api.login(account, pwd).deliver(observer)

    fun loginByCode(observer: BaseObserver<User>, account: String?, code: String?, openid: String?) =
        api.loginByCode(account, code, openid).deliver(observer)

    fun resetPwd(observer: BaseObserver<String>, account: String?, code: String?, pwd: String?) =
        api.resetPwd(account, code, pwd).deliver(observer)

    fun bindPhone(observer: BaseObserver<User>, openid: String?, phone: String?, code: String?) =
        api.bindPhone(openid, phone, code).deliver(observer)

    fun getMine(observer: BaseObserver<MineData>) = api.getMine().deliver(observer)

    fun getBalance(observer: BaseObserver<CashEntity>) = api.getBalance().deliver(observer)

    fun requestBalance(observer: BaseObserver<CashEntity>, money: Double) = api.requestBalance(money).deliver(observer)

    fun setAlipay(observer: BaseObserver<String>, name: String?, idCard: String?, code: String?, alipay: String?) =
        api.setAlipay(name, idCard, code, alipay).deliver(observer)

    fun feedback(observer: BaseObserver<String>, content: String?) = api.feedback(content).deliver(observer)

    fun getCollectionList(observer: BaseObserver<ProductData>, page: Int) = api.getCollectionList(page).deliver(observer)

    fun addCollection(observer: BaseObserver<String>, goodsId: String?) = api.addCollection(goodsId).deliver(observer)

    fun cancelCollection(observer: BaseObserver<String>, goodsId: String?) = api.cancelCollection(goodsId).deliver(observer)

    /**
     * Arguments pass in the order ApiService.getProduct declares them; swapping two same-typed
     * Ints, such as min and max, would still compile.
     */
    fun getProduct(observer: BaseObserver<ProductData>, page: Int, cid: Int?, type: Int?, attribute: Int?, field: Int?, min: Int?,
                   max: Int?, keyword: String?, order: Int?, sort: String?) =
        api.getProduct(page, cid, type, attribute, field, min, max, keyword, order, sort).deliver(observer)

    fun getDetails(observer: BaseObserver<ProductDetails>, id: String?) = api.getDetails(id).deliver(observer)

    /**
     * goodsId must already be a Long here, as the poster and pwd endpoints declare it.
     */
    fun getPoster(observer: BaseObserver<Poster>, goodsId: Long) = api.getPoster(goodsId).deliver(observer)

    fun getPwd(observer: BaseObserver<Password>, goodsId: Long) = api.getPwd(goodsId).deliver(observer)

    fun transformation(observer: BaseObserver<Transformation>, keyword: String?) = api.transformation(keyword).deliver(observer)

    fun getMaterialProduct(observer: BaseObserver<NineProductEntity>, id: Int, page: Int, cid: Int?, min: Int?, max: Int?,
                           order: Int?, sort: String?) = api.getMaterialProduct(id, page, cid, min, max, order, sort).deliver(observer)

    fun getMaterialNav(observer: BaseObserver<NineNavEntity>, id: Int) = api.getMaterialNav(id).deliver(observer)

    fun getIndex(observer: BaseObserver<HomeMainEntity>) = api.getIndex().deliver(observer)

    fun getCategory(observer: BaseObserver<List<Category>>) = api.getCategory().deliver(observer)

    fun getCategoryPage(observer: BaseObserver<List<HomeCategory>>) = api.getCategoryPage().deliver(observer)

    fun getAds(observer: BaseObserver<AdEntity>, type: String?) = api.getAds(type).deliver(observer)

    fun boutique(observer: BaseObserver<Find>, page: Int) = api.boutique(page).deliver(observer)

    fun getVersion(observer: BaseObserver<Version>, version: String?) = api.getVersion(version).deliver(observer)

    fun log(observer: BaseObserver<String>, action: String?, goodsId: String?) = api.log(action, goodsId).deliver(observer)
}
