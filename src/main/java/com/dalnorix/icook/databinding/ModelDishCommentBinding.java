/*
 * Binds the model_dish_comment layout, rooted at a DishCommentView, to typed fields for its more
 * button, author image, comment container, nickname, creation time, message and recipe-author
 * badge. The constructor is private, so an instance exists only after bind has found all seven
 * children below the root, whether bind is called directly or through inflate. A missing child
 * stops binding with a NullPointerException that names its id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishCommentView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelDishCommentBinding implements ViewBinding {
  /**
   * Private. getRoot hands it out as DishCommentView, so callers need no cast.
   */
  @NonNull
  private final DishCommentView rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final CustomDraweeView imgAuthor;

  /**
   * A ConstraintLayout child located by id, distinct from the DishCommentView root.
   */
  @NonNull
  public final ConstraintLayout layoutComment;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textCreatedAt;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView recipeAuthorBadge;

  /**
   * Private, so bind's lookups are the only way to supply these seven views.
   */
  private ModelDishCommentBinding(@NonNull DishCommentView rootView, @NonNull TextView btnMore, @NonNull CustomDraweeView imgAuthor, @NonNull ConstraintLayout layoutComment, @NonNull TextView textNickname, @NonNull TextView textCreatedAt, @NonNull TextView textMessage, @NonNull TextView recipeAuthorBadge) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgAuthor = imgAuthor;
    this.layoutComment = layoutComment;
    this.textNickname = textNickname;
    this.textCreatedAt = textCreatedAt;
    this.textMessage = textMessage;
    this.recipeAuthorBadge = recipeAuthorBadge;
  }

  @Override
  @NonNull
  public DishCommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent, and nothing attached, so the returned root must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. The parent, if any, only shapes the root's layout params,
    // and attaching depends on the flag.
    View root = inflater.inflate(R.layout.model_dish_comment, parent, false);
    if (attachToParent) {
      // When the flag is true, parent has to be non-null for addView to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, and the first failure decides the message. For example, if
    // text_nickname and text_message are both missing, only text_nickname is reported, since the
    // block exits before the later searches.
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

      id = R.id.layout_comment;
      ConstraintLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_created_at;
      TextView textCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedAt == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.recipe_author_badge;
      TextView recipeAuthorBadge = ViewBindings.findChildViewById(rootView, id);
      if (recipeAuthorBadge == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null. The cast throws ClassCastException
      // unless the root is a DishCommentView.
      return new ModelDishCommentBinding((DishCommentView) rootView, btnMore, imgAuthor, layoutComment, textNickname, textCreatedAt, textMessage, recipeAuthorBadge);
    }
    // Turns the id held at the moment of the break into a resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
