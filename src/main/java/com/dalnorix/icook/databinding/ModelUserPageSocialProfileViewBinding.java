/*
 * Binds the four IconTextView links of the model_user_page_social_profile_view layout, rooted at a
 * UserPageSocialProfileView, to typed fields. inflate creates the tree and calls bind, which finds
 * text_blog, text_facebook, text_instagram and text_youtube in that order and casts the root. The
 * first missing ID ends bind with an exception naming it. The constructor is public, so callers
 * may also assemble a binding from views they already hold.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSocialProfileView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSocialProfileViewBinding implements ViewBinding {
  @NonNull
  private final UserPageSocialProfileView rootView;

  /**
   * IconTextView found under text_blog.
   */
  @NonNull
  public final IconTextView textBlog;

  /**
   * IconTextView found under text_facebook.
   */
  @NonNull
  public final IconTextView textFacebook;

  @NonNull
  public final IconTextView textInstagram;

  @NonNull
  public final IconTextView textYoutube;

  /**
   * All four link parameters share one type, so only their order blog, facebook, instagram,
   * youtube keeps each view in its own field.
   */
  public ModelUserPageSocialProfileViewBinding(@NonNull UserPageSocialProfileView rootView, @NonNull IconTextView textBlog, @NonNull IconTextView textFacebook, @NonNull IconTextView textInstagram, @NonNull IconTextView textYoutube) {
    this.rootView = rootView;
    this.textBlog = textBlog;
    this.textFacebook = textFacebook;
    this.textInstagram = textInstagram;
    this.textYoutube = textYoutube;
  }

  @Override
  @NonNull
  public UserPageSocialProfileView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSocialProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSocialProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_social_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSocialProfileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is blog, facebook, instagram, youtube; with several missing, the earliest is
      // reported.
      id = R.id.text_blog;
      IconTextView textBlog = ViewBindings.findChildViewById(rootView, id);
      if (textBlog == null) {
        break missingId;
      }

      id = R.id.text_facebook;
      IconTextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_instagram;
      IconTextView textInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textInstagram == null) {
        break missingId;
      }

      id = R.id.text_youtube;
      IconTextView textYoutube = ViewBindings.findChildViewById(rootView, id);
      if (textYoutube == null) {
        break missingId;
      }

      // Argument order here must match the constructor's, since a swap would compile without
      // error.
      return new ModelUserPageSocialProfileViewBinding((UserPageSocialProfileView) rootView, textBlog, textFacebook, textInstagram, textYoutube);
    }
    // id holds the ID set just before the failing lookup, for example text_instagram when only
    // that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
