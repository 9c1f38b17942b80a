/*
 * Binds the model_recipe_author layout, rooted in a RecipeDetailAuthorView, to fields for its two
 * icon buttons, one image and two text views. inflate produces the view tree and calls bind, which
 * looks up those five children in order. bind throws a NullPointerException naming the first
 * absent child; otherwise it returns a binding whose fields are all non-null.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailAuthorView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeAuthorBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailAuthorView rootView;

  @NonNull
  public final IconTextView btnFollow;

  @NonNull
  public final IconTextView btnNotification;

  @NonNull
  public final CustomDraweeView imgAuthor;

  @NonNull
  public final TextView textFeatures;

  @NonNull
  public final TextView textNickname;

  /**
   * Private; reached only from bind with views it has already checked.
   */
  private ModelRecipeAuthorBinding(@NonNull RecipeDetailAuthorView rootView, @NonNull IconTextView btnFollow, @NonNull IconTextView btnNotification, @NonNull CustomDraweeView imgAuthor, @NonNull TextView textFeatures, @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnNotification = btnNotification;
    this.imgAuthor = imgAuthor;
    this.textFeatures = textFeatures;
    this.textNickname = textNickname;
  }

  @Override
  @NonNull
  public RecipeDetailAuthorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.model_recipe_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeAuthorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block's normal exit is the return inside it; any exit by break means one lookup returned
    // null.
    missingId: {
      id = R.id.btn_follow;
      // A btn_follow view whose class is not IconTextView fails with ClassCastException at this
      // assignment rather than producing a null.
      IconTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      IconTextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.text_features;
      TextView textFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textFeatures == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // The root cast happens after the five lookups and throws ClassCastException if the root is
      // not a RecipeDetailAuthorView.
      return new ModelRecipeAuthorBinding((RecipeDetailAuthorView) rootView, btnFollow, btnNotification, imgAuthor, textFeatures, textNickname);
    }
    // If only text_nickname is missing, four lookups pass, the fifth breaks out, and its resource
    // name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
