/*
 * Wraps the model_user_page_blank_view layout, whose root is a UserPageBlankView with no child
 * views bound. inflate creates it and calls bind, which only checks for null and casts the root.
 * blankView and getRoot return the same object.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageBlankView;

public final class ModelUserPageBlankViewBinding implements ViewBinding {
  @NonNull
  private final UserPageBlankView rootView;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final UserPageBlankView blankView;

  private ModelUserPageBlankViewBinding(@NonNull UserPageBlankView rootView, @NonNull UserPageBlankView blankView) {
    this.rootView = rootView;
    this.blankView = blankView;
  }

  @Override
  @NonNull
  public UserPageBlankView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageBlankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageBlankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_blank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageBlankViewBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard against a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class throws ClassCastException here.
    UserPageBlankView blankView = (UserPageBlankView) rootView;
    return new ModelUserPageBlankViewBinding((UserPageBlankView) rootView, blankView);
  }
}
