package com.melredor.app.bean;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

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
