/*
 * Butter Knife binding that sets the fragment's recipeRecyclerView from its inflated layout and
 * clears it again on unbind.
 */
package com.dalnorix.icook.recipelist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class RecipeGridFragment_ViewBinding implements Unbinder {
  private RecipeGridFragment target;

  public RecipeGridFragment_ViewBinding(RecipeGridFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recipe_recyclerView or that view isn't a SuperRecyclerView.
    target.recipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'recipeRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecipeGridFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recipeRecyclerView = null;
  }
}
