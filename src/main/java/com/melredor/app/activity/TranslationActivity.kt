/*
 * Lists the products in a Transformation passed as a serializable extra, saving tapped ones as
 * footprints.
 */
package com.melredor.app.activity

import android.os.Bundle
import com.melredor.app.adapter.ProductAdapter
import com.melredor.app.base.BaseActivity
import com.melredor.app.bean.Transformation

/** The products a transformation found ("list" extra); a tap opens the details. */
class TranslationActivity : BaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        // The extra must be present, since the non-null cast throws otherwise.
        val transformation = intent.getSerializableExtra("list") as Transformation
        showProductList("转化结果", ProductAdapter(transformation.list?.toMutableList()), true)
    }
}
