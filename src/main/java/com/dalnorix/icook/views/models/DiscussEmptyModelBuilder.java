/*
 * Declares a chainable builder for the empty-state model of a Recipe's discussion. The message is
 * given either as a resource id or as text.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

public interface DiscussEmptyModelBuilder {
    DiscussEmptyModelBuilder messageRes(int messageRes);

    DiscussEmptyModelBuilder context(Context context);

    DiscussEmptyModelBuilder recipe(Recipe recipe);

    DiscussEmptyModelBuilder text(CharSequence text);
}
