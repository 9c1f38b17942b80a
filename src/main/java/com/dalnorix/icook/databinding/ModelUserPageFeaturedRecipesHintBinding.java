/*
 * Wraps the model_user_page_featured_recipes_hint layout, a UserPageFeaturedRecipesHintView root
 * with one TextView, in a typed binding. inflate creates the views and delegates to bind, which
 * finds text_hint, casts the root and builds the binding. A missing text_hint stops bind with an
 * exception naming that ID.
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
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipesHintView;

public final class ModelUserPageFeaturedRecipesHintBinding implements ViewBinding {
  @NonNull
  private final UserPageFeaturedRecipesHintView rootView;

  /**
   * TextView under text_hint; a view of another class with this ID fails the cast in bind.
   */
  @NonNull
  public final TextView textHint;

  private ModelUserPageFeaturedRecipesHintBinding(@NonNull UserPageFeaturedRecipesHintView rootView, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public UserPageFeaturedRecipesHintView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageFeaturedRecipesHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipesHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the addView call below attaches when asked.
    View root = inflater.inflate(R.layout.model_user_page_featured_recipes_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipesHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_hint;
      // Searches the root's children and their subtrees, so text_hint may sit at any depth below
      // the root.
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      return new ModelUserPageFeaturedRecipesHintBinding((UserPageFeaturedRecipesHintView) rootView, textHint);
    }
    // The only ID this method checks is text_hint, so that is always the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
