/*
 * Connects an EditorRecipeListFragment to its layout by storing the required recipe
 * SuperRecyclerView in the target's field; unbind clears that field and the target, and a second
 * unbind throws.
 */
package com.dalnorix.icook.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class EditorRecipeListFragment_ViewBinding<T extends EditorRecipeListFragment> implements Unbinder {
  protected T target;

  public EditorRecipeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recyclerView, "field 'recipeRecyclerView'", SuperRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recipeRecyclerView = null;

    this.target = null;
  }
}
