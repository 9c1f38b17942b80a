package com.dalnorix.icook.views;

import android.view.View;

/**
 * A builder interface to be implemented by any class the contributes to building a model. Can be
 * used to chain builder style method calls into one.
 */
public interface IngredientViewModelBuilder {

  /**
   * Each setter returns the builder so calls chain; name and quantity each take either a resource
   * id or text.
   */
  IngredientViewModelBuilder setIngredientNameRes(int id);

  IngredientViewModelBuilder setOnClickSearchIngredient(View.OnClickListener onClickListener);

  IngredientViewModelBuilder setIsChecked(boolean isChecked);

  IngredientViewModelBuilder setIngredientQuantityRes(int id);

  IngredientViewModelBuilder setOnClickCard(View.OnClickListener onClickListener);

  IngredientViewModelBuilder setIngredientName(CharSequence ingredientName);

  /**
   * Stable ids come from a key alone or from a key plus an index.
   */
  IngredientViewModelBuilder setStableIdWithIndex(CharSequence key, long index);

  IngredientViewModelBuilder setIsCheckAllModel(boolean isCheckAllModel);

  IngredientViewModelBuilder setIngredientQuantity(CharSequence ingredientQuantity);

  IngredientViewModelBuilder setStableId(CharSequence key);
}
