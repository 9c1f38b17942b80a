/*
 * Binds model_bookmark_login_gating, rooted at the app's BookmarkLoginGatingView, with a login
 * button, an image, and title and description texts. The constructor is private, so bind is the
 * only way to obtain one. bind succeeds only when btn_login, image, text_description and
 * text_title are all found.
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
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingView;

public final class ModelBookmarkLoginGatingBinding implements ViewBinding {
  @NonNull
  private final BookmarkLoginGatingView rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: instances come only from bind, so the non-null fields are backed by its checks.
   */
  private ModelBookmarkLoginGatingBinding(@NonNull BookmarkLoginGatingView rootView, @NonNull TextView btnLogin, @NonNull ImageView image, @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.image = image;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public BookmarkLoginGatingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelBookmarkLoginGatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelBookmarkLoginGatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params; the inflater never attaches the root, and addView does so
    // when asked.
    View root = inflater.inflate(R.layout.model_bookmark_login_gating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelBookmarkLoginGatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run btn_login, image, text_description, text_title. With image absent, for example,
    // the break leaves id at R.id.image, and both text lookups are skipped.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // text_title is a common ID; findChildViewById takes the first match among the root's
      // children, so a nested duplicate could be returned instead.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a BookmarkLoginGatingView.
      return new ModelBookmarkLoginGatingBinding((BookmarkLoginGatingView) rootView, btnLogin, image, textDescription, textTitle);
    }
    // getResourceName yields a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
