/*
 * Binds the recycler view of a user recipe fragment into its field and clears it again on unbind.
 */
package com.dalnorix.icook.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class UserRecipeFragment_ViewBinding implements Unbinder {
  private UserRecipeFragment target;

  public UserRecipeFragment_ViewBinding(UserRecipeFragment target, View source) {
    this.target = target;

    // Required lookup: fails if the layout has no recipe_recyclerView or that view is not a
    // SuperRecyclerView.
    target.recipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'recipeRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserRecipeFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeRecyclerView = null;
  }
}
