/*
 * Declares chainable setters for a recipe batch item: the Recipe, separate selected and isChecked
 * flags, two click listeners, and varargs Number ids through both ids and id.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.dalnorix.icook.models.Recipe;

public interface CollectionRecipeBatchItemViewModelBuilder {
    CollectionRecipeBatchItemViewModelBuilder ids(Number... ids);

    CollectionRecipeBatchItemViewModelBuilder recipe(Recipe recipe);

    CollectionRecipeBatchItemViewModelBuilder onClick(View.OnClickListener onClick);

    CollectionRecipeBatchItemViewModelBuilder selected(boolean selected);

    CollectionRecipeBatchItemViewModelBuilder id(Number... ids);
    CollectionRecipeBatchItemViewModelBuilder btnItemClick(View.OnClickListener listener);
    CollectionRecipeBatchItemViewModelBuilder isChecked(boolean isChecked);
}
