/*
 * Binds the model_search_recipe_result_count layout, rooted in a SearchResultCountView, to the
 * TextView under text_recipe_count. inflate builds the tree and calls bind, which returns the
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
import com.dalnorix.icook.search.result.SearchResultCountView;

public final class ModelSearchRecipeResultCountBinding implements ViewBinding {
  @NonNull
  private final SearchResultCountView rootView;

  @NonNull
  public final TextView textRecipeCount;

  /**
   * Private; bind is the only caller.
   */
  private ModelSearchRecipeResultCountBinding(@NonNull SearchResultCountView rootView, @NonNull TextView textRecipeCount) {
    this.rootView = rootView;
    this.textRecipeCount = textRecipeCount;
  }

  @Override
  @NonNull
  public SearchResultCountView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchRecipeResultCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchRecipeResultCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so root is the count view, not parent.
    View root = inflater.inflate(R.layout.model_search_recipe_result_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchRecipeResultCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_recipe_count;
      // The view under text_recipe_count must be a TextView or a subclass, or the cast throws
      // ClassCastException.
      TextView textRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeCount == null) {
        break missingId;
      }

      return new ModelSearchRecipeResultCountBinding((SearchResultCountView) rootView, textRecipeCount);
    }
    // getResourceName gives the readable name of text_recipe_count for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
