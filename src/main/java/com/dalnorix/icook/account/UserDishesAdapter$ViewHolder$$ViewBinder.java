/*
 * Wires a UserDishesAdapter$ViewHolder to its row layout for ButterKnife. bind finds each required
 * id in source, casts it to the holder field's type and stores it. unbind nulls the same five
 * fields. findRequiredView fails when an id is absent, so the layout must contain all five ids.
 */
package com.dalnorix.icook.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalnorix.icook.R;

public class UserDishesAdapter$ViewHolder$$ViewBinder<T extends UserDishesAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageDishes'");
    target.imageDishes = finder.castView(view, R.id.image, "field 'imageDishes'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'imageUser'");
    target.imageUser = finder.castView(view, R.id.img_user, "field 'imageUser'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'textUsername'");
    target.textUsername = finder.castView(view, R.id.text_username, "field 'textUsername'");
    view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
    target.textMessage = finder.castView(view, R.id.text_message, "field 'textMessage'");
    view = finder.findRequiredView(source, R.id.photo_frame, "field 'photoFrame'");
    // photoFrame is declared as a plain View, so it is stored without a cast.
    target.photoFrame = view;
  }

  @Override
  public void unbind(T target) {
    target.imageDishes = null;
    target.imageUser = null;
    target.textUsername = null;
    target.textMessage = null;
    target.photoFrame = null;
  }
}
