/*
 * Connects the dish holder to its inflated view. The constructor looks up the required image view,
 * stores it in the holder's imageDish field, and sends the view's clicks to onClickDish through a
 * debouncing listener. unbind undoes both steps. The binding keeps its own reference to the
 * clicked view, so it can still detach the listener after the holder's field has been cleared.
 */
package com.dalnorix.icook.views.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DiscussDishModel$DiscussDishViewHolder_ViewBinding implements Unbinder {
  private DiscussDishModel.DiscussDishViewHolder target;

  private View viewImageDish;

  public DiscussDishModel$DiscussDishViewHolder_ViewBinding(
      final DiscussDishModel.DiscussDishViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_dish, "field 'imageDish' and method 'onClickDish'");
    target.imageDish = Utils.castView(view, R.id.image_dish, "field 'imageDish'", SimpleDraweeView.class);
    viewImageDish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussDishModel.DiscussDishViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDish = null;

    viewImageDish.setOnClickListener(null);
    viewImageDish = null;
  }
}
