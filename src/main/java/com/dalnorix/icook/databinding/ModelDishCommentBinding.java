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
import com.dalnorix.icook.dish.modelview.DishCommentView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelDishCommentBinding implements ViewBinding {
  @NonNull
  private final DishCommentView rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final CustomDraweeView imgAuthor;

  private ModelDishCommentBinding(@NonNull DishCommentView rootView, @NonNull TextView btnMore, @NonNull CustomDraweeView imgAuthor) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgAuthor = imgAuthor;
  }

  @Override
  @NonNull
  public DishCommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_dish_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      return new ModelDishCommentBinding((DishCommentView) rootView, btnMore, imgAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
