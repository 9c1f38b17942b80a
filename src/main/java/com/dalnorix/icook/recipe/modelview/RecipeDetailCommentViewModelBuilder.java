/*
 * Setters for one comment row: the comment object, a separate text string, a long id, and
 * listeners for the user, reply and more actions.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.dalnorix.icook.models.Comment;

public interface RecipeDetailCommentViewModelBuilder {
    RecipeDetailCommentViewModelBuilder comment(Comment comment);

    RecipeDetailCommentViewModelBuilder text(String text);

    RecipeDetailCommentViewModelBuilder id(long id);

    RecipeDetailCommentViewModelBuilder onUserClickListener(View.OnClickListener listener);

    RecipeDetailCommentViewModelBuilder onReplyClickListener(View.OnClickListener listener);

    RecipeDetailCommentViewModelBuilder onMoreClickListener(View.OnClickListener listener);
}
