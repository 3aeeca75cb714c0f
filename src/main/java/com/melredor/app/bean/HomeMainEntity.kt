/*
 * Holds the home page parts parsed from one reply: banner images, daily coupon goods and a
 * three-grid ad url. NewsflashBean only nests the type used for news lines.
 */
package com.melredor.app.bean

class HomeMainEntity {
    var banner: BannerBean? = null
    var dailyCoupon: DailyCouponBean? = null
    var grid3Ad: Grid3AdBean? = null

    class BannerBean {
        var data: List<DataBean>? = null

        class DataBean {
            var image: String? = null
        }
    }

    class DailyCouponBean {
        var data: List<DataBeanXXX>? = null

        class DataBeanXXX {
            var goodsId: Long = 0
            var goodsTitle: String? = null
            var goodsImage: String? = null
            var goodsPrice: Double = 0.0
            /**
             * The price fields are Doubles, as in Product, while couponMoney is an Int.
             */
            var floorPrice: Double = 0.0
            var couponMoney: Int = 0
            var couponReceiveText: String? = null
        }
    }

    class Grid3AdBean {
        var data: DataBeanXX? = null

        class DataBeanXX {
            var url: String? = null
        }
    }

    class NewsflashBean {
        class ListBean {
            var mainLabel: String? = null
            var mainText: String? = null
            /**
             * A news line may carry several sub-labels, or none when this is null.
             */
            var subLabel: List<String>? = null
            var bgImage: String? = null
            var jumpValue: String? = null
        }
    }
}
