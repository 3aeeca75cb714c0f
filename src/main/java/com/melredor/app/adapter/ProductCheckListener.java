/*
 * Writes a check box's checked state into the select flag of the one product it was built for, so
 * selection lives on the product and not on the row.
 */
package com.melredor.app.adapter;

import android.widget.CompoundButton;

import com.melredor.app.bean.Product;

public final class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Product product;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user toggles and for any setChecked call while attached, which is why the
        // adapter detaches it before setting a recycled row's state.
        product.setSelect(isChecked);
    }

    public ProductCheckListener(Product product) {
        this.product = product;
    }
}
