package com.melredor.app.bean;

import kotlin.Metadata;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u0001\u0010B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\"\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0011", d2 = {"Lcom/melredor/app/bean/Transformation;", "Ljava/io/Serializable;", "()V", "detail", "Lcom/melredor/app/bean/ProductDetails;", "getDetail", "()Lcom/melredor/app/bean/ProductDetails;", "setDetail", "(Lcom/melredor/app/bean/ProductDetails;)V", "list", "", "Lcom/melredor/app/bean/Product;", "getList", "()Ljava/util/List;", "setList", "(Ljava/util/List;)V", "ListBean", "app_for_oppoRelease"}, k = 1, mv = {1, 1, 13})
public final class Transformation implements Serializable {
   @Nullable
   public ProductDetails detail;
   @Nullable
   public List<Product> list;

   @Nullable
   public final ProductDetails getDetail() {
      return this.detail;
   }

   @Nullable
   public final List<Product> getList() {
      return this.list;
   }

   public final void setDetail(@Nullable ProductDetails detail) {
      this.detail = detail;
   }

   public final void setList(@Nullable List<Product> list) {
      this.list = list;
   }

   @Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0011\n\u0002\u0010\b\n\u0002\b\u000e\n\u0002\u0010\u0006\n\u0002\b\u000b\n\u0002\u0010\t\n\u0002\b*\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u0006\"\u0004\b\u000b\u0010\bR\u001c\u0010\f\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u0006\"\u0004\b\u000e\u0010\bR\u001c\u0010\u000f\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\bR\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0006\"\u0004\b\u0014\u0010\bR\u001a\u0010\u0015\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\u001c\u0010\u001b\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\u0006\"\u0004\b\u001d\u0010\bR\u001a\u0010\u001e\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\u0018\"\u0004\b \u0010\u001aR\u001a\u0010!\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\u0018\"\u0004\b#\u0010\u001aR\u001a\u0010$\u001a\u00020%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\u001a\u0010*\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\u0018\"\u0004\b,\u0010\u001aR\u001c\u0010-\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\u0006\"\u0004\b/\u0010\bR\u001a\u00100\u001a\u000201X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b2\u00103\"\u0004\b4\u00105R\u001c\u00106\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\u0006\"\u0004\b8\u0010\bR\u001a\u00109\u001a\u00020%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010'\"\u0004\b;\u0010)R\u001c\u0010<\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u0006\"\u0004\b>\u0010\bR\u001a\u0010?\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\u0018\"\u0004\bA\u0010\u001aR\u001a\u0010B\u001a\u000201X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bC\u00103\"\u0004\bD\u00105R\u001a\u0010E\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bE\u0010\u0018\"\u0004\bF\u0010\u001aR\u001a\u0010G\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bG\u0010\u0018\"\u0004\bH\u0010\u001aR\u001a\u0010I\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bJ\u0010\u0018\"\u0004\bK\u0010\u001aR\u001c\u0010L\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bM\u0010\u0006\"\u0004\bN\u0010\bR\u001a\u0010O\u001a\u000201X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bP\u00103\"\u0004\bQ\u00105R\u001a\u0010R\u001a\u00020%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bS\u0010'\"\u0004\bT\u0010)R\u001a\u0010U\u001a\u00020%X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bV\u0010'\"\u0004\bW\u0010)R\u001a\u0010X\u001a\u00020\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bY\u0010\u0018\"\u0004\bZ\u0010\u001a\u00a8\u0006[",
      d2 = {"Lcom/melredor/app/bean/Transformation$ListBean;", "", "()V", "couponEndTime", "", "getCouponEndTime", "()Ljava/lang/String;", "setCouponEndTime", "(Ljava/lang/String;)V", "couponId", "getCouponId", "setCouponId", "couponLimitPrice", "getCouponLimitPrice", "setCouponLimitPrice", "couponLink", "getCouponLink", "setCouponLink", "couponMoney", "getCouponMoney", "setCouponMoney", "couponReceive", "", "getCouponReceive", "()I", "setCouponReceive", "(I)V", "couponStartTime", "getCouponStartTime", "setCouponStartTime", "couponSurplus", "getCouponSurplus", "setCouponSurplus", "couponTotal", "getCouponTotal", "setCouponTotal", "floorPrice", "", "getFloorPrice", "()D", "setFloorPrice", "(D)V", "goodsAttribute", "getGoodsAttribute", "setGoodsAttribute", "goodsDesc", "getGoodsDesc", "setGoodsDesc", "goodsId", "", "getGoodsId", "()J", "setGoodsId", "(J)V", "goodsImage", "getGoodsImage", "setGoodsImage", "goodsPrice", "getGoodsPrice", "setGoodsPrice", "goodsTitle", "getGoodsTitle", "setGoodsTitle", "goodsType", "getGoodsType", "setGoodsType", "id", "getId", "setId", "isOutsiteGoods", "setOutsiteGoods", "isTmall", "setTmall", "monthOrder", "getMonthOrder", "setMonthOrder", "originalTitle", "getOriginalTitle", "setOriginalTitle", "sellerId", "getSellerId", "setSellerId", "tkRate", "getTkRate", "setTkRate", "tkValue", "getTkValue", "setTkValue", "twoHourOrder", "getTwoHourOrder", "setTwoHourOrder", "app_for_oppoRelease"},
      k = 1,
      mv = {1, 1, 13}
   )
   public static final class ListBean {
      @Nullable
      public String couponEndTime;
      @Nullable
      public String couponId;
      @Nullable
      public String couponLimitPrice;
      @Nullable
      public String couponLink;
      @Nullable
      public String couponMoney;
      public int couponReceive;
      @Nullable
      public String couponStartTime;
      public int couponSurplus;
      public int couponTotal;
      public double floorPrice;
      public int goodsAttribute;
      @Nullable
      public String goodsDesc;
      public long goodsId;
      @Nullable
      public String goodsImage;
      public double goodsPrice;
      @Nullable
      public String goodsTitle;
      public int goodsType;
      public long id;
      public int isOutsiteGoods;
      public int isTmall;
      public int monthOrder;
      @Nullable
      public String originalTitle;
      public long sellerId;
      public double tkRate;
      public double tkValue;
      public int twoHourOrder;

      @Nullable
      public final String getCouponEndTime() {
         return this.couponEndTime;
      }

      @Nullable
      public final String getCouponId() {
         return this.couponId;
      }

      @Nullable
      public final String getCouponLimitPrice() {
         return this.couponLimitPrice;
      }

      @Nullable
      public final String getCouponLink() {
         return this.couponLink;
      }

      @Nullable
      public final String getCouponMoney() {
         return this.couponMoney;
      }

      public final int getCouponReceive() {
         return this.couponReceive;
      }

      @Nullable
      public final String getCouponStartTime() {
         return this.couponStartTime;
      }

      public final int getCouponSurplus() {
         return this.couponSurplus;
      }

      public final int getCouponTotal() {
         return this.couponTotal;
      }

      public final double getFloorPrice() {
         return this.floorPrice;
      }

      public final int getGoodsAttribute() {
         return this.goodsAttribute;
      }

      @Nullable
      public final String getGoodsDesc() {
         return this.goodsDesc;
      }

      public final long getGoodsId() {
         return this.goodsId;
      }

      @Nullable
      public final String getGoodsImage() {
         return this.goodsImage;
      }

      public final double getGoodsPrice() {
         return this.goodsPrice;
      }

      @Nullable
      public final String getGoodsTitle() {
         return this.goodsTitle;
      }

      public final int getGoodsType() {
         return this.goodsType;
      }

      public final long getId() {
         return this.id;
      }

      public final int getMonthOrder() {
         return this.monthOrder;
      }

      @Nullable
      public final String getOriginalTitle() {
         return this.originalTitle;
      }

      public final long getSellerId() {
         return this.sellerId;
      }

      public final double getTkRate() {
         return this.tkRate;
      }

      public final double getTkValue() {
         return this.tkValue;
      }

      public final int getTwoHourOrder() {
         return this.twoHourOrder;
      }

      public final int isOutsiteGoods() {
         return this.isOutsiteGoods;
      }

      public final int isTmall() {
         return this.isTmall;
      }

      public final void setCouponEndTime(@Nullable String couponEndTime) {
         this.couponEndTime = couponEndTime;
      }

      public final void setCouponId(@Nullable String couponId) {
         this.couponId = couponId;
      }

      public final void setCouponLimitPrice(@Nullable String couponLimitPrice) {
         this.couponLimitPrice = couponLimitPrice;
      }

      public final void setCouponLink(@Nullable String couponLink) {
         this.couponLink = couponLink;
      }

      public final void setCouponMoney(@Nullable String couponMoney) {
         this.couponMoney = couponMoney;
      }

      public final void setCouponReceive(int couponReceive) {
         this.couponReceive = couponReceive;
      }

      public final void setCouponStartTime(@Nullable String couponStartTime) {
         this.couponStartTime = couponStartTime;
      }

      public final void setCouponSurplus(int couponSurplus) {
         this.couponSurplus = couponSurplus;
      }

      public final void setCouponTotal(int couponTotal) {
         this.couponTotal = couponTotal;
      }

      public final void setFloorPrice(double floorPrice) {
         this.floorPrice = floorPrice;
      }

      public final void setGoodsAttribute(int goodsAttribute) {
         this.goodsAttribute = goodsAttribute;
      }

      public final void setGoodsDesc(@Nullable String goodsDesc) {
         this.goodsDesc = goodsDesc;
      }

      public final void setGoodsId(long goodsId) {
         this.goodsId = goodsId;
      }

      public final void setGoodsImage(@Nullable String goodsImage) {
         this.goodsImage = goodsImage;
      }

      public final void setGoodsPrice(double goodsPrice) {
         this.goodsPrice = goodsPrice;
      }

      public final void setGoodsTitle(@Nullable String goodsTitle) {
         this.goodsTitle = goodsTitle;
      }

      public final void setGoodsType(int goodsType) {
         this.goodsType = goodsType;
      }

      public final void setId(long id) {
         this.id = id;
      }

      public final void setMonthOrder(int monthOrder) {
         this.monthOrder = monthOrder;
      }

      public final void setOriginalTitle(@Nullable String originalTitle) {
         this.originalTitle = originalTitle;
      }

      public final void setOutsiteGoods(int isOutsiteGoods) {
         this.isOutsiteGoods = isOutsiteGoods;
      }

      public final void setSellerId(long sellerId) {
         this.sellerId = sellerId;
      }

      public final void setTkRate(double tkRate) {
         this.tkRate = tkRate;
      }

      public final void setTkValue(double tkValue) {
         this.tkValue = tkValue;
      }

      public final void setTmall(int isTmall) {
         this.isTmall = isTmall;
      }

      public final void setTwoHourOrder(int twoHourOrder) {
         this.twoHourOrder = twoHourOrder;
      }
   }
}
