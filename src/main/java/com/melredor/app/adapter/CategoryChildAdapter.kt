/*
 * Binds sub-categories into two layouts, picked by each SubBean's type.
 */
package com.melredor.app.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melredor.app.R
import com.melredor.app.bean.HomeCategory
import com.melredor.app.utils.GlideManager

/** Sub-categories: type 1 a small cell with image and title, type 3 a full-width image. */
class CategoryChildAdapter(data: List<HomeCategory.SubBean>?) : BaseMultiItemQuickAdapter<HomeCategory.SubBean, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.item_category_child)
        addItemType(3, R.layout.item_category_image)
    }

    /**
     * Both layouts must contain categoryImage. Only type 1 has a title, so a type 3 item sets just
     * the image.
     */
    override fun convert(helper: BaseViewHolder, item: HomeCategory.SubBean) {
        GlideManager.loadImage(mContext, item.image, helper.getView(R.id.categoryImage), GlideManager.options)
        if (helper.itemViewType == 1) helper.setText(R.id.categoryTitle, item.title)
    }
}
