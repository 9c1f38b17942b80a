/*
 * Declares chainable setters for a product entry in a collection: the Product, a long productId
 * and a click listener.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.dalnorix.icook.models.Product;

public interface CollectionProductItemViewModelBuilder {
    CollectionProductItemViewModelBuilder onClick(View.OnClickListener onClick);

    CollectionProductItemViewModelBuilder productId(long id);

    CollectionProductItemViewModelBuilder product(Product product);
}
