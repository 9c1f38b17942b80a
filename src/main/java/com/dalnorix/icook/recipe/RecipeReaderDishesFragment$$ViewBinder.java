/*
 * Finds the recycler view and progress bar in the inflated root by id and stores them in their
 * fields. unbind nulls both, which is why the fragment's network callbacks check progressBar1 for
 * null.
 */
package com.dalnorix.icook.recipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalnorix.icook.R;

public class RecipeReaderDishesFragment$$ViewBinder<T extends RecipeReaderDishesFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The itemsRecyclerView id is stored in the field mRecyclerView.
    view = finder.findRequiredView(source, R.id.itemsRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.itemsRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar1 = finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.progressBar1 = null;
  }
}
