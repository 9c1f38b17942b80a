/*
 * Binds the model_dish_feed_hashtag_header layout, whose root must be a DishFeedHashTagHeaderView
 * holding one required TextView. Both inflate overloads build the view tree and hand it to bind,
 * which finds that TextView and wraps it together with the root. The root type and the layout's
 * top element therefore have to change together.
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
import com.dalnorix.icook.dish.modelview.DishFeedHashTagHeaderView;

public final class ModelDishFeedHashtagHeaderBinding implements ViewBinding {
  @NonNull
  private final DishFeedHashTagHeaderView rootView;

  @NonNull
  public final TextView textTagHeader;

  private ModelDishFeedHashtagHeaderBinding(@NonNull DishFeedHashTagHeaderView rootView, @NonNull TextView textTagHeader) {
    this.rootView = rootView;
    this.textTagHeader = textTagHeader;
  }

  @Override
  @NonNull
  public DishFeedHashTagHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishFeedHashtagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishFeedHashtagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.model_dish_feed_hashtag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishFeedHashtagHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_tag_header;
      TextView textTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (textTagHeader == null) {
        break missingId;
      }

      return new ModelDishFeedHashtagHeaderBinding((DishFeedHashTagHeaderView) rootView, textTagHeader);
    }
    // id still holds the lookup that failed, so the message names it, for example a name ending in
    // id/text_tag_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
