/*
 * Declares a chainable builder for a Recipe's discussion header. It takes a title resource or
 * text, a Context and an int count; every call returns the builder.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

public interface DiscussHeaderModelBuilder {
    DiscussHeaderModelBuilder titleRes(int titleRes);

    DiscussHeaderModelBuilder context(Context context);

    DiscussHeaderModelBuilder recipe(Recipe recipe);

    DiscussHeaderModelBuilder count(int count);

    DiscussHeaderModelBuilder text(CharSequence text);
}
