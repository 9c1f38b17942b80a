/*
 * Gives typed access to the two TextView buttons of the model_user_page_edit_button_view layout,
 * rooted at a UserPageEditButtonView. inflate builds the tree and hands it to bind, which finds
 * btn_edit_profile and btn_edit_selected in that order and casts the root. The binding holds the
 * three views for the life of the tree and throws during bind if a button is missing.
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
import com.dalnorix.icook.account.modelview.UserPageEditButtonView;

public final class ModelUserPageEditButtonViewBinding implements ViewBinding {
  @NonNull
  private final UserPageEditButtonView rootView;

  /**
   * TextView found under btn_edit_profile.
   */
  @NonNull
  public final TextView btnEditProfile;

  /**
   * TextView found under btn_edit_selected.
   */
  @NonNull
  public final TextView btnEditSelected;

  private ModelUserPageEditButtonViewBinding(@NonNull UserPageEditButtonView rootView, @NonNull TextView btnEditProfile, @NonNull TextView btnEditSelected) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.btnEditSelected = btnEditSelected;
  }

  @Override
  @NonNull
  public UserPageEditButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageEditButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageEditButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_edit_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageEditButtonViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // btn_edit_profile is looked up before btn_edit_selected; with both missing, it is the one
      // named.
      id = R.id.btn_edit_profile;
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_edit_selected;
      TextView btnEditSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSelected == null) {
        break missingId;
      }

      // The two TextView arguments share a type, so their order alone decides which field each
      // fills.
      return new ModelUserPageEditButtonViewBinding((UserPageEditButtonView) rootView, btnEditProfile, btnEditSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
