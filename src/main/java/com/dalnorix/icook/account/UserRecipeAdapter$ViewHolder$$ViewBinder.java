/*
 * Binds a UserRecipeAdapter$ViewHolder for ButterKnife. bind finds each of eight required ids in
 * source, casts the image and text views to their field types, and assigns photoFrame and
 * view_user as plain Views. unbind nulls all eight fields.
 */
package com.dalnorix.icook.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalnorix.icook.R;

public class UserRecipeAdapter$ViewHolder$$ViewBinder<T extends UserRecipeAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'img_user'");
    target.img_user = finder.castView(view, R.id.img_user, "field 'img_user'");
    view = finder.findRequiredView(source, R.id.text_user, "field 'text_user'");
    target.text_user = finder.castView(view, R.id.text_user, "field 'text_user'");
    view = finder.findRequiredView(source, R.id.text_fav, "field 'text_fav'");
    target.text_fav = finder.castView(view, R.id.text_fav, "field 'text_fav'");
    view = finder.findRequiredView(source, R.id.text_dishes, "field 'text_dishes'");
    target.text_dishes = finder.castView(view, R.id.text_dishes, "field 'text_dishes'");
    // Field names differ from the ids here: img_menu fills imageView and text_title fills
    // titleView, so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.img_menu, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_menu, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.text_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.home_photo_frame, "field 'photoFrame'");
    target.photoFrame = view;
    // view_user is only assigned here; UserRecipeAdapter sets its author click listener on every
    // bind.
    view = finder.findRequiredView(source, R.id.view_user, "field 'view_user'");
    target.view_user = view;
  }

  @Override
  public void unbind(T target) {
    target.img_user = null;
    target.text_user = null;
    target.text_fav = null;
    target.text_dishes = null;
    target.imageView = null;
    target.titleView = null;
    target.photoFrame = null;
    target.view_user = null;
  }
}
