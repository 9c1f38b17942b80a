/*
 * Declares a chainable builder for a model that shows calorie data for a Recipe. calories takes a
 * boxed Integer, so null can be passed to it.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Recipe;

public interface CaloriesModelBuilder {
    CaloriesModelBuilder context(Context context);

    CaloriesModelBuilder recipe(Recipe recipe);

    CaloriesModelBuilder calories(Integer calories);

    CaloriesModelBuilder visible(boolean visible);

    CaloriesModelBuilder text(CharSequence text);
}
