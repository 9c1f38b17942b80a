/*
 * Maps the model_user_page_section_tips layout, a UserPageSectionTipsView root with an image and
 * three texts, onto typed fields. inflate turns the layout into views and calls bind, which finds
 * image, text_acknowledge, text_description and text_title in that order, casts the root and
 * builds the binding. The first missing ID ends bind with an exception naming it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSectionTipsView;

public final class ModelUserPageSectionTipsBinding implements ViewBinding {
  @NonNull
  private final UserPageSectionTipsView rootView;

  /**
   * ImageView found under image.
   */
  @NonNull
  public final ImageView image;

  /**
   * TextView found under text_acknowledge.
   */
  @NonNull
  public final TextView textAcknowledge;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Three TextView parameters follow the image: acknowledge, description, title; reordering them
   * compiles but crosses the fields.
   */
  private ModelUserPageSectionTipsBinding(@NonNull UserPageSectionTipsView rootView, @NonNull ImageView image, @NonNull TextView textAcknowledge, @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.image = image;
    this.textAcknowledge = textAcknowledge;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public UserPageSectionTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_section_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is image, acknowledge, description, title; with several missing, the earliest
      // in that order is reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_acknowledge;
      TextView textAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (textAcknowledge == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so any missing child is reported before a
      // wrong root class.
      return new ModelUserPageSectionTipsBinding((UserPageSectionTipsView) rootView, image, textAcknowledge, textDescription, textTitle);
    }
    // getResourceName gives the full name of the failed ID, for example one ending in
    // id/text_acknowledge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
