/*
 * Resolves the nine views that EditorInformationFragment declares with @BindView and writes them
 * into its fields, then nulls those fields on unbind. Every id must exist in the inflated layout
 * with a compatible type, or construction throws with the quoted field description. The field
 * names and types used here must stay in step with the fragment's declarations for these
 * assignments to compile.
 */
package com.dalnorix.icook.editor;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class EditorInformationFragment_ViewBinding implements Unbinder {
  private EditorInformationFragment target;

  public EditorInformationFragment_ViewBinding(EditorInformationFragment target, View source) {
    this.target = target;

    // The author and cover images are Fresco SimpleDraweeViews, and the time and servings cards
    // are support CardViews.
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
    EditorInformationFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound view field is null, so fragment code must not read them once
    // unbind has run.
    target.img_author = null;
    target.textUsername = null;
    target.textTitle = null;
    target.textInformation = null;
    target.imageTitle = null;
    target.timeCard = null;
    target.servingCard = null;
    target.text_time = null;
    target.text_servings = null;
  }
}
