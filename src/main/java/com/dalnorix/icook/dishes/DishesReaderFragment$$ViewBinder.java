/*
 * Finds the photo view in the inflated root by id, stores it in imageDishes, and clears that field
 * on unbind.
 */
package com.dalnorix.icook.dishes;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalnorix.icook.R;

public class DishesReaderFragment$$ViewBinder<T extends DishesReaderFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dishes, "field 'imageDishes'");
    target.imageDishes = finder.castView(view, R.id.img_dishes, "field 'imageDishes'");
  }

  @Override public void unbind(T target) {
    target.imageDishes = null;
  }
}
