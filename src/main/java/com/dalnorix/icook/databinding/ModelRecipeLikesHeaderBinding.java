/*
 * Binds the model_recipe_likes_header layout, rooted in a RecipeLikesHeaderView, to an action
 * TextView and a title TextView. bind looks up btn_header_action, then text_header_title. It
 * returns the binding only when both exist, and otherwise throws with the name of the first
 * missing id.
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
import com.dalnorix.icook.recipe.modelview.RecipeLikesHeaderView;

public final class ModelRecipeLikesHeaderBinding implements ViewBinding {
  @NonNull
  private final RecipeLikesHeaderView rootView;

  @NonNull
  public final TextView btnHeaderAction;

  @NonNull
  public final TextView textHeaderTitle;

  /**
   * Private. Both parameters are TextViews, so an argument swap in bind would compile and cross
   * the fields.
   */
  private ModelRecipeLikesHeaderBinding(@NonNull RecipeLikesHeaderView rootView, @NonNull TextView btnHeaderAction, @NonNull TextView textHeaderTitle) {
    this.rootView = rootView;
    this.btnHeaderAction = btnHeaderAction;
    this.textHeaderTitle = textHeaderTitle;
  }

  @Override
  @NonNull
  public RecipeLikesHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeLikesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeLikesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the header view, not parent.
    View root = inflater.inflate(R.layout.model_recipe_likes_header, parent, false);
    // With true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeLikesHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_header_action;
      TextView btnHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderAction == null) {
        break missingId;
      }

      // Reached only if btn_header_action was found. A null here leaves id at text_header_title
      // for the message.
      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      return new ModelRecipeLikesHeaderBinding((RecipeLikesHeaderView) rootView, btnHeaderAction, textHeaderTitle);
    }
    // getResourceName gives the failed id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
