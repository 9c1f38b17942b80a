/*
 * Binds the views of EditorInformationFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id and assigns it. It throws if a view is missing or has
 * another type, and the message names the quoted field. unbind nulls those fields and drops the
 * target, so a second call fails.
 */
package com.dalnorix.icook.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class EditorInformationFragment_ViewBinding<T extends EditorInformationFragment> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect a repeated call.
   */
  protected T target;

  public EditorInformationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each id here must match the @BindView id on the fragment's field, so changing a view id
    // means updating both places.
    target.img_author = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_author'", SimpleDraweeView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'textUsername'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textInformation = Utils.findRequiredViewAsType(source, R.id.editText_recipe_information, "field 'textInformation'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imageTitle'", SimpleDraweeView.class);
    target.timeCard = Utils.findRequiredViewAsType(source, R.id.editor_information_card_time, "field 'timeCard'", CardView.class);
    target.servingCard = Utils.findRequiredViewAsType(source, R.id.editor_information_card_servings, "field 'servingCard'", CardView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.editor_information_text_time, "field 'text_time'", TextView.class);
    target.text_servings = Utils.findRequiredViewAsType(source, R.id.editor_information_text_servings, "field 'text_servings'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_author = null;
    target.textUsername = null;
    target.textTitle = null;
    target.textInformation = null;
    target.imageTitle = null;
    target.timeCard = null;
    target.servingCard = null;
    target.text_time = null;
    target.text_servings = null;

    this.target = null;
  }
}
