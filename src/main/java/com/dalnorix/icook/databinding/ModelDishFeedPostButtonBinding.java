/*
 * Binds model_dish_feed_post_button, rooted at the app's DishPostButtonView, and exposes one
 * TextView, btnPostDish. bind looks it up under btn_post_dish and throws naming that ID if it is
 * absent.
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
import com.dalnorix.icook.dish.modelview.DishPostButtonView;

public final class ModelDishFeedPostButtonBinding implements ViewBinding {
  @NonNull
  private final DishPostButtonView rootView;

  /**
   * Non-null whenever obtained through bind, which fails rather than return a binding without it.
   */
  @NonNull
  public final TextView btnPostDish;

  /**
   * Private; bind is the only factory.
   */
  private ModelDishFeedPostButtonBinding(@NonNull DishPostButtonView rootView, @NonNull TextView btnPostDish) {
    this.rootView = rootView;
    this.btnPostDish = btnPostDish;
  }

  @Override
  @NonNull
  public DishPostButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishFeedPostButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishFeedPostButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.model_dish_feed_post_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishFeedPostButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // One lookup means one possible failure: id is R.id.btn_post_dish whenever the exception is
    // thrown.
    missingId: {
      id = R.id.btn_post_dish;
      TextView btnPostDish = ViewBindings.findChildViewById(rootView, id);
      if (btnPostDish == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a DishPostButtonView.
      return new ModelDishFeedPostButtonBinding((DishPostButtonView) rootView, btnPostDish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
