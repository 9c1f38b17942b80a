/*
 * Chainable setters for ids, an Sku and a click listener, each returning the builder so calls
 * chain.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.dalnorix.icook.models.Sku;

public interface ProductSkuListItemViewModelBuilder {

  ProductSkuListItemViewModelBuilder id(Number... ids);

  ProductSkuListItemViewModelBuilder sku(Sku sku);

  ProductSkuListItemViewModelBuilder onClick(View.OnClickListener clickListener);
}
