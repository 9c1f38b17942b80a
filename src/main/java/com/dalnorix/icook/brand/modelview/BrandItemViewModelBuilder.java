/*
 * Configures a brand item through chained setters: a Brand, ids, and two separate listeners, one
 * for the item click and one for the brand click.
 */
package com.dalnorix.icook.brand.modelview;

import android.view.View;

import com.dalnorix.icook.models.Brand;

public interface BrandItemViewModelBuilder {
    BrandItemViewModelBuilder setOnClickListener(View.OnClickListener clickListener);

    BrandItemViewModelBuilder setBrand(Brand brand);

    BrandItemViewModelBuilder setIds(Number... ids);

    BrandItemViewModelBuilder setOnBrandClickListener(View.OnClickListener brandOnClickListener);
}
