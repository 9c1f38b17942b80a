/*
 * Binds the model_recipe_header_view layout, rooted in a RecipeHeaderView, to its title TextView.
 * inflate creates the tree and defers to bind, which finds text_title or throws naming it.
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
import com.dalnorix.icook.recipelist.modelview.RecipeHeaderView;

public final class ModelRecipeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RecipeHeaderView rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; instances exist only through bind.
   */
  private ModelRecipeHeaderViewBinding(@NonNull RecipeHeaderView rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RecipeHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RecipeHeaderView root for bind to cast.
    View root = inflater.inflate(R.layout.model_recipe_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is another class.
      return new ModelRecipeHeaderViewBinding((RecipeHeaderView) rootView, textTitle);
    }
    // id is still text_title when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
