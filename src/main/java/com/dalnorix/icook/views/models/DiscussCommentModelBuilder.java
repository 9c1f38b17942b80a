/*
 * Declares a chainable builder for a model that shows a Comment on a Recipe. Two id overloads let
 * the id come either from a text key with a long or from any number of Number values.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Recipe;

public interface DiscussCommentModelBuilder {
    DiscussCommentModelBuilder id(CharSequence key, long id);

    DiscussCommentModelBuilder id(Number... ids);

    DiscussCommentModelBuilder context(Context context);

    DiscussCommentModelBuilder comment(Comment comment);

    DiscussCommentModelBuilder recipe(Recipe recipe);
}
