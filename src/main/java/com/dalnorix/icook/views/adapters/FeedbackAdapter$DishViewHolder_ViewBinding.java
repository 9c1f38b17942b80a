/*
 * Binds the one dish image of a dish row holder to the view with id image_dish and nulls it on
 * unbind; a second unbind throws because target is cleared at the end of the first.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class FeedbackAdapter$DishViewHolder_ViewBinding<T extends FeedbackAdapter.DishViewHolder> implements Unbinder {
  protected T target;

  public FeedbackAdapter$DishViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the row has no image_dish view or it is not a SimpleDraweeView.
    target.imageDish = Utils.findRequiredViewAsType(source, R.id.image_dish, "field 'imageDish'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageDish = null;

    this.target = null;
  }
}
