/*
 * ButterKnife binding for the steps fragment. The constructor assigns the required
 * SuperRecyclerView found under R.id.recipe_recyclerView. unbind nulls the field and clears the
 * target, so a second call throws IllegalStateException.
 */
package com.dalnorix.icook.recipe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class RecipeReaderStepsFragment_ViewBinding implements Unbinder {
  private RecipeReaderStepsFragment target;

  public RecipeReaderStepsFragment_ViewBinding(RecipeReaderStepsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view has a different type.
    target.stepRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'stepRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecipeReaderStepsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepRecyclerView = null;
  }
}
