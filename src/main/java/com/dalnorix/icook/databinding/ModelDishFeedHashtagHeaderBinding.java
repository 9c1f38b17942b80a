package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishFeedHashTagHeaderView;

/**
 * Typed handles into a DishFeedHashTagHeaderView layout. Instances come only from bind, which
 * either returns a binding with every field set or throws.
 */
public final class ModelDishFeedHashtagHeaderBinding {

  private final DishFeedHashTagHeaderView rootView;

  public final TextView textTagHeader;

  private ModelDishFeedHashtagHeaderBinding(
      DishFeedHashTagHeaderView rootView,
      TextView textTagHeader) {
    this.rootView = rootView;
    this.textTagHeader = textTagHeader;
  }

  /**
   * The root must be a DishFeedHashTagHeaderView. If text_tag_header is found below a root of
   * another type, the cast throws ClassCastException.
   */
  public static ModelDishFeedHashtagHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_tag_header;
      TextView textTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTagHeader == null) {
        break missingId;
      }

      return new ModelDishFeedHashtagHeaderBinding((DishFeedHashTagHeaderView) rootView,
          textTagHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
