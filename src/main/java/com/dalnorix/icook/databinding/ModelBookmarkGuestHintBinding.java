/*
 * Binds model_bookmark_guest_hint, rooted at the app's BookmarkGuestHintView, and exposes its
 * login button text. bind requires btn_login and hint_text to be present and throws naming the
 * first one missing.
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
import com.dalnorix.icook.collections.modelview.BookmarkGuestHintView;

public final class ModelBookmarkGuestHintBinding implements ViewBinding {
  @NonNull
  private final BookmarkGuestHintView rootView;

  /**
   * Resolved from btn_login; bind throws rather than return a binding without it.
   */
  @NonNull
  public final TextView btnLogin;

  /**
   * Public; it builds a binding without any lookup.
   */
  public ModelBookmarkGuestHintBinding(@NonNull BookmarkGuestHintView rootView, @NonNull TextView btnLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public BookmarkGuestHintView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookmarkGuestHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookmarkGuestHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView runs when attachToParent is true and fails
    // on a null parent.
    View root = inflater.inflate(R.layout.model_bookmark_guest_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookmarkGuestHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // btn_login is checked first, so if both views are missing the error names btn_login.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Requires a BookmarkGuestHintView root; otherwise ClassCastException is thrown.
      return new ModelBookmarkGuestHintBinding((BookmarkGuestHintView) rootView, btnLogin);
    }
    // Reached only after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
