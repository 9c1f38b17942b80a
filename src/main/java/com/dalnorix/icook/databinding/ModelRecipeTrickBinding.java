/*
 * Binds the model_recipe_trick layout, rooted in a RecipeDetailTrickView, to the TextView under
 * text_trick_description. inflate builds the tree and passes its root to bind, which returns the
 * binding or throws naming that id.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailTrickView;

public final class ModelRecipeTrickBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailTrickView rootView;

  @NonNull
  public final TextView textTrickDescription;

  /**
   * Private, so bind is the only source of instances.
   */
  private ModelRecipeTrickBinding(@NonNull RecipeDetailTrickView rootView, @NonNull TextView textTrickDescription) {
    this.rootView = rootView;
    this.textTrickDescription = textTrickDescription;
  }

  @Override
  @NonNull
  public RecipeDetailTrickView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeTrickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeTrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so root is the trick view itself, not parent.
    View root = inflater.inflate(R.layout.model_recipe_trick, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeTrickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_trick_description;
      TextView textTrickDescription = ViewBindings.findChildViewById(rootView, id);
      if (textTrickDescription == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is another class.
      return new ModelRecipeTrickBinding((RecipeDetailTrickView) rootView, textTrickDescription);
    }
    // id still holds text_trick_description after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
