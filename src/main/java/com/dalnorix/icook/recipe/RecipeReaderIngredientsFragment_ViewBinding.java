/*
 * ButterKnife binding that links the fragment's recycler view field to the inflated layout. The
 * constructor looks up R.id.recipe_recyclerView in the given view and assigns it. unbind nulls
 * that field and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.dalnorix.icook.recipe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class RecipeReaderIngredientsFragment_ViewBinding implements Unbinder {
  private RecipeReaderIngredientsFragment target;

  public RecipeReaderIngredientsFragment_ViewBinding(RecipeReaderIngredientsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // SuperRecyclerView.
    target.ingredientsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'ingredientsRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecipeReaderIngredientsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ingredientsRecyclerView = null;
  }
}
