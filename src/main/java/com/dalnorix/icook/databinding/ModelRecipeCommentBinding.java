/*
 * Gives typed access to the twelve required children of the model_recipe_comment layout, whose
 * root is a RecipeDetailCommentView. Both inflate overloads build the layout, attach it only on
 * request and hand the root to bind. bind looks up the children one at a time in a fixed order. It
 * keeps the current ID in a local, so the first failed lookup can be reported by resource name in
 * a NullPointerException. On success the private constructor stores all views, and the binding
 * holds nothing else.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailCommentView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeCommentBinding implements ViewBinding {
  /**
   * Cast from the view given to bind and returned by getRoot without further checks.
   */
  @NonNull
  private final RecipeDetailCommentView rootView;

  @NonNull
  public final TextView btnAuthorMore;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final TextView btnUserMore;

  @NonNull
  public final CustomDraweeView imgAuthor;

  @NonNull
  public final CustomDraweeView imgUser;

  /**
   * The only container among the bound views; it is required just like the text views, so a layout
   * without layout_author_reply cannot be bound.
   */
  @NonNull
  public final LinearLayout layoutAuthorReply;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textAuthorReply;

  @NonNull
  public final TextView textAuthorReplyTimestamp;

  @NonNull
  public final TextView textUserComment;

  @NonNull
  public final TextView textUserCommentTimestamp;

  @NonNull
  public final TextView textUserName;

  /**
   * Private; instances come only from bind, so all twelve fields are non-null once constructed.
   */
  private ModelRecipeCommentBinding(@NonNull RecipeDetailCommentView rootView, @NonNull TextView btnAuthorMore, @NonNull TextView btnReply, @NonNull TextView btnUserMore, @NonNull CustomDraweeView imgAuthor, @NonNull CustomDraweeView imgUser, @NonNull LinearLayout layoutAuthorReply, @NonNull TextView textAuthorName, @NonNull TextView textAuthorReply, @NonNull TextView textAuthorReplyTimestamp, @NonNull TextView textUserComment, @NonNull TextView textUserCommentTimestamp, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.btnAuthorMore = btnAuthorMore;
    this.btnReply = btnReply;
    this.btnUserMore = btnUserMore;
    this.imgAuthor = imgAuthor;
    this.imgUser = imgUser;
    this.layoutAuthorReply = layoutAuthorReply;
    this.textAuthorName = textAuthorName;
    this.textAuthorReply = textAuthorReply;
    this.textAuthorReplyTimestamp = textAuthorReplyTimestamp;
    this.textUserComment = textUserComment;
    this.textUserCommentTimestamp = textUserCommentTimestamp;
    this.textUserName = textUserName;
  }

  /**
   * The covariant return type lets callers use RecipeDetailCommentView methods without a cast.
   */
  @Override
  @NonNull
  public RecipeDetailCommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added to parent just
    // after, so parent must not be null.
    View root = inflater.inflate(R.layout.model_recipe_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from any of the twelve checks jumps past the return to the error code after this
    // block, with id still set to the failed lookup.
    missingId: {
      id = R.id.btn_author_more;
      // The lookup searches the root's descendants and the assignment casts the result, so a
      // wrongly typed view with this ID throws ClassCastException instead of breaking out.
      TextView btnAuthorMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorMore == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      TextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_user_more;
      TextView btnUserMore = ViewBindings.findChildViewById(rootView, id);
      if (btnUserMore == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_author_reply;
      LinearLayout layoutAuthorReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorReply == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_author_reply;
      TextView textAuthorReply = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorReply == null) {
        break missingId;
      }

      id = R.id.text_author_reply_timestamp;
      TextView textAuthorReplyTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorReplyTimestamp == null) {
        break missingId;
      }

      id = R.id.text_user_comment;
      TextView textUserComment = ViewBindings.findChildViewById(rootView, id);
      if (textUserComment == null) {
        break missingId;
      }

      id = R.id.text_user_comment_timestamp;
      TextView textUserCommentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textUserCommentTimestamp == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the lookups
      // above.
      return new ModelRecipeCommentBinding((RecipeDetailCommentView) rootView, btnAuthorMore, btnReply, btnUserMore, imgAuthor, imgUser, layoutAuthorReply, textAuthorName, textAuthorReply, textAuthorReplyTimestamp, textUserComment, textUserCommentTimestamp, textUserName);
    }
    // If the first nine lookups succeed and text_user_comment is missing, id is
    // R.id.text_user_comment and its resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
