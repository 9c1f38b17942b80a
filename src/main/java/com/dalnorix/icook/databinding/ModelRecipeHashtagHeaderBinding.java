package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.RecipeHashtagHeaderView;

/**
 * Binding for a RecipeHashtagHeaderView layout with a single required child. bind never returns a
 * partly filled instance.
 */
public final class ModelRecipeHashtagHeaderBinding {

  private final RecipeHashtagHeaderView rootView;

  public final TextView textHashtagHeader;

  private ModelRecipeHashtagHeaderBinding(RecipeHashtagHeaderView rootView,
      TextView textHashtagHeader) {
    this.rootView = rootView;
    this.textHashtagHeader = textHashtagHeader;
  }

  /**
   * A missing text_hashtag_header gives NullPointerException with its resource name. A root that
   * is not a RecipeHashtagHeaderView gives ClassCastException.
   */
  public static ModelRecipeHashtagHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_hashtag_header;
      TextView textHashtagHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHashtagHeader == null) {
        break missingId;
      }

      return new ModelRecipeHashtagHeaderBinding((RecipeHashtagHeaderView) rootView,
          textHashtagHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
