/*
 * Collects the two TextViews of the model_user_page_description_view layout under a
 * UserPageDescriptionView root. inflate produces the tree and calls bind, which finds
 * expandable_text and text_user_description, casts the root and returns the binding. If either ID
 * is absent, bind throws naming it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageDescriptionView;

public final class ModelUserPageDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final UserPageDescriptionView rootView;

  /**
   * TextView under expandable_text; found by searching below the root, never on the root itself.
   */
  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView textUserDescription;

  /**
   * Both text arguments share a type, so their order matters: expandableText first, then
   * textUserDescription.
   */
  private ModelUserPageDescriptionViewBinding(@NonNull UserPageDescriptionView rootView, @NonNull TextView expandableText, @NonNull TextView textUserDescription) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.textUserDescription = textUserDescription;
  }

  @Override
  @NonNull
  public UserPageDescriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_description_view, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageDescriptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // expandable_text is checked first, so it is named when both are missing.
      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.text_user_description;
      TextView textUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (textUserDescription == null) {
        break missingId;
      }

      return new ModelUserPageDescriptionViewBinding((UserPageDescriptionView) rootView, expandableText, textUserDescription);
    }
    // A null root also reaches this point, since its lookups return null, and fails on
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
