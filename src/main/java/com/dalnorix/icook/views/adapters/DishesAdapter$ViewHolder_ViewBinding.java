/*
 * Wires a DishesAdapter.ViewHolder to the views inside one inflated row. The constructor looks up
 * each required view by id in the source view, stores it in the holder's fields and routes taps on
 * the dish image to the holder's onClickImage. unbind reverses that by nulling the fields and
 * detaching the listener, and it can run only once per binding object.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DishesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DishesAdapter.ViewHolder holder;

  /**
   * Kept so that unbind can remove the listener it attached from the same view.
   */
  private View clickedView;

  public DishesAdapter$ViewHolder_ViewBinding(DishesAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    View view;
    // One lookup serves both the img_dishes field and the click listener, and the message names
    // both uses so a missing R.id.image reports each of them.
    clickedView = view = Utils.findRequiredView(source, R.id.image, "field 'img_dishes' and method 'onClickImage'");
    holder.img_dishes = Utils.castView(view, R.id.image, "field 'img_dishes'", SimpleDraweeView.class);
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        holder.onClickImage(doClick);
      }
    });
    holder.img_user = Utils.findRequiredViewAsType(source, R.id.dish_img_user, "field 'img_user'", SimpleDraweeView.class);
    holder.text_username = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'text_username'", TextView.class);
    holder.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
    holder.icon_with_reply = Utils.findRequiredView(source, R.id.icon_with_reply, "field 'icon_with_reply'");
  }

  @Override
  public void unbind() {
    DishesAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws here, before touching any view.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.img_dishes = null;
    holder.img_user = null;
    holder.text_username = null;
    holder.text_message = null;
    holder.icon_with_reply = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
