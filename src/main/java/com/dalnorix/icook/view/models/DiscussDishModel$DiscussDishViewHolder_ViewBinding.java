/*
 * Connects a dish holder to its image. The constructor finds image_dish, casts it to
 * SimpleDraweeView, and uses that same view as the click target that forwards to onClickDish.
 * unbind clears the field, the listener and the target, and it may run only once.
 */
package com.dalnorix.icook.view.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DiscussDishModel$DiscussDishViewHolder_ViewBinding<T extends DiscussDishModel.DiscussDishViewHolder> implements Unbinder {
  protected T target;

  private View viewImageDish;

  public DiscussDishModel$DiscussDishViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.image_dish, "field 'imageDish' and method 'onClickDish'");
    target.imageDish = Utils.castView(view, R.id.image_dish, "field 'imageDish'", SimpleDraweeView.class);
    viewImageDish = view;
    // A debounced listener, so rapid repeat taps do not all reach onClickDish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageDish = null;

    viewImageDish.setOnClickListener(null);
    viewImageDish = null;

    this.target = null;
  }
}
