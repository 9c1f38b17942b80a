/*
 * Declares a chainable builder for a model that shows one Dish. The id comes from a text key and a
 * long.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.dalnorix.icook.models.Dish;

public interface DiscussDishModelBuilder {
    DiscussDishModelBuilder id(CharSequence key, long id);

    DiscussDishModelBuilder context(Context context);

    DiscussDishModelBuilder dish(Dish dish);
}
