/*
 * Binds the model_recipe_hashtag_header layout, a RecipeHashtagHeaderView root holding one
 * required TextView. inflate builds the tree and passes it to bind, which either returns the
 * binding or throws naming the missing id.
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
import com.dalnorix.icook.recipelist.modelview.RecipeHashtagHeaderView;

public final class ModelRecipeHashtagHeaderBinding implements ViewBinding {
  @NonNull
  private final RecipeHashtagHeaderView rootView;

  @NonNull
  public final TextView textHashtagHeader;

  private ModelRecipeHashtagHeaderBinding(@NonNull RecipeHashtagHeaderView rootView, @NonNull TextView textHashtagHeader) {
    this.rootView = rootView;
    this.textHashtagHeader = textHashtagHeader;
  }

  @Override
  @NonNull
  public RecipeHashtagHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeHashtagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeHashtagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_recipe_hashtag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeHashtagHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_hashtag_header;
      // If the found view is not a TextView, the assignment throws ClassCastException instead of
      // the missing-view error.
      TextView textHashtagHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHashtagHeader == null) {
        break missingId;
      }

      // The root cast happens only after the header text is found, so a wrong root type surfaces
      // here as ClassCastException.
      return new ModelRecipeHashtagHeaderBinding((RecipeHashtagHeaderView) rootView, textHashtagHeader);
    }
    // id is still R.id.text_hashtag_header, the only lookup, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
