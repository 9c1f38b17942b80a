/*
 * Declares a chained builder for a comment item; every method returns the builder, so identifiers,
 * the recipe, the comment and click handlers are set in one expression.
 */
package com.dalnorix.icook.comment.modelview;

import android.view.View;

import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;

public interface CommentItemViewModelBuilder {

    CommentItemViewModelBuilder id(Number... ids);

    CommentItemViewModelBuilder recipe(Recipe recipe);

    CommentItemViewModelBuilder comment(Comment comment);

    CommentItemViewModelBuilder onReplyClick(View.OnClickListener onClickListener);

    CommentItemViewModelBuilder onAvatarClick(View.OnClickListener onClickListener);

}
