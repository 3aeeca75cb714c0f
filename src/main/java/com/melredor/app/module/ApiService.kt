/*
 * Declares the server's endpoints for Retrofit, each mapped to a relative path resolved against
 * the base URL that RetrofitManager sets. Each method returns an RxJava Observable of a
 * BaseResponse wrapped around the typed body. POST methods send url-encoded form fields and GET
 * methods send query parameters. Retrofit leaves out any field or query whose value is null.
 */
package com.melredor.app.module

import com.melredor.app.base.BaseResponse
import com.melredor.app.bean.*
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The API server's endpoints. */
interface ApiService {
    /**
     * Requests a verification code for the account; dispatch is passed through as given.
     */
    @FormUrlEncoded
    @POST("user/code")
    fun getCode(@Field("account") account: String?, @Field("dispatch") dispatch: String?): Observable<BaseResponse<CodeResult>>

    @FormUrlEncoded
    @POST("user/register")
    fun register(@Field("account") account: String?, @Field("pwd") pwd: String?, @Field("code") code: String?): Observable<BaseResponse<Result>>

    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("account") account: String?, @Field("pwd") pwd: String?): Observable<BaseResponse<User>>

    /**
     * Returns the same User body as password login; openid travels as one more form field.
     */
    @FormUrlEncoded
    @POST("user/loginByCode")
    fun loginByCode(@Field("account") account: String?, @Field("code") code: String?, @Field("openid") openid: String?): Observable<BaseResponse<User>>

    @FormUrlEncoded
    @POST("user/resetPwd")
    fun resetPwd(@Field("account") account: String?, @Field("code") code: String?, @Field("pwd") pwd: String?): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("user/bindPhone")
    fun bindPhone(@Field("openid") openid: String?, @Field("phone") phone: String?, @Field("code") code: String?): Observable<BaseResponse<User>>

    @GET("user/mine")
    fun getMine(): Observable<BaseResponse<MineData>>

    @GET("user/balance")
    fun getBalance(): Observable<BaseResponse<CashEntity>>

    /**
     * money is sent in Double's text form, so 10 goes out as 10.0.
     */
    @FormUrlEncoded
    @POST("user/withdraw")
    fun requestBalance(@Field("money") money: Double): Observable<BaseResponse<CashEntity>>

    /**
     * All four fields belong to one request; a null one is dropped from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("user/alipay")
    fun setAlipay(@Field("name") name: String?, @Field("idCard") idCard: String?, @Field("code") code: String?,
                  @Field("alipay") alipay: String?): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("user/feedback")
    fun feedback(@Field("content") content: String?): Observable<BaseResponse<String>>

    @GET("collection/list")
    fun getCollectionList(@Query("page") page: Int): Observable<BaseResponse<ProductData>>

    @FormUrlEncoded
    @POST("collection/add")
    fun addCollection(@Field("goodsId") goodsId: String?): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("collection/cancel")
    fun cancelCollection(@Field("goodsId") goodsId: String?): Observable<BaseResponse<String>>

    /**
     * Every filter is nullable and omitted when null, so a keyword search can send only page,
     * keyword, order and sort.
     */
    @GET("goods/list")
    fun getProduct(@Query("page") page: Int, @Query("cid") cid: Int?, @Query("type") type: Int?, @Query("attribute") attribute: Int?,
                   @Query("field") field: Int?,
                   @Query("min") min: Int?, @Query("max") max: Int?, @Query("keyword") keyword: String?,
                   @Query("order") order: Int?, @Query("sort") sort: String?): Observable<BaseResponse<ProductData>>

    @GET("goods/detail")
    fun getDetails(@Query("id") id: String?): Observable<BaseResponse<ProductDetails>>

    /**
     * goods/poster and goods/pwd take a numeric goodsId, while the collection and log endpoints
     * take it as a string.
     */
    @GET("goods/poster")
    fun getPoster(@Query("goodsId") goodsId: Long): Observable<BaseResponse<Poster>>

    @GET("goods/pwd")
    fun getPwd(@Query("goodsId") goodsId: Long): Observable<BaseResponse<Password>>

    @GET("goods/transformation")
    fun transformation(@Query("keyword") keyword: String?): Observable<BaseResponse<Transformation>>

    /**
     * The material id picks the product set; page and the nullable filters work as in getProduct.
     */
    @GET("material/products")
    fun getMaterialProduct(@Query("id") id: Int, @Query("page") page: Int, @Query("cid") cid: Int?, @Query("min") min: Int?,
                           @Query("max") max: Int?, @Query("order") order: Int?, @Query("sort") sort: String?): Observable<BaseResponse<NineProductEntity>>

    @GET("material/nav")
    fun getMaterialNav(@Query("id") id: Int): Observable<BaseResponse<NineNavEntity>>

    @GET("home/index")
    fun getIndex(): Observable<BaseResponse<HomeMainEntity>>

    @GET("home/category")
    fun getCategory(): Observable<BaseResponse<List<Category>>>

    @GET("category/page")
    fun getCategoryPage(): Observable<BaseResponse<List<HomeCategory>>>

    @GET("ads")
    fun getAds(@Query("type") type: String?): Observable<BaseResponse<AdEntity>>

    @GET("boutique")
    fun boutique(@Query("page") page: Int): Observable<BaseResponse<Find>>

    /**
     * Sends the asking app's version string so the server can judge it.
     */
    @GET("version")
    fun getVersion(@Query("version") version: String?): Observable<BaseResponse<Version>>

    /**
     * A form post of an action name and a goodsId, answered with a plain string body.
     */
    @FormUrlEncoded
    @POST("log")
    fun log(@Field("action") action: String?, @Field("goodsId") goodsId: String?): Observable<BaseResponse<String>>
}
