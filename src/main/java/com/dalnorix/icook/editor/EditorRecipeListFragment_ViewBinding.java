/*
 * Binds EditorRecipeListFragment's SuperRecyclerView field to the view with its id in the given
 * root, and unbind() clears it.
 */
package com.dalnorix.icook.editor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class EditorRecipeListFragment_ViewBinding implements Unbinder {
  private EditorRecipeListFragment target;

  public EditorRecipeListFragment_ViewBinding(EditorRecipeListFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a SuperRecyclerView.
    target.recipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'recipeRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    EditorRecipeListFragment target = this.target;
    // Clearing target first makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeRecyclerView = null;
  }
}
