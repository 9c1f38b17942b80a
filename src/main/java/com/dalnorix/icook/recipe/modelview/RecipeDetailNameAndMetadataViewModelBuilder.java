/*
 * Setters for the recipe title and metadata block. They take an object id string, four nullable
 * Integer counts (favorites, comments, dishes and views), and click listeners for the favorite,
 * comment, dish and share actions.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailNameAndMetadataViewModelBuilder {
    RecipeDetailNameAndMetadataViewModelBuilder id(CharSequence id);

    RecipeDetailNameAndMetadataViewModelBuilder objectId(String objectId);

    /**
     * The counts are boxed Integers, so null is a legal argument to each count setter.
     */
    RecipeDetailNameAndMetadataViewModelBuilder favoriteCount(Integer count);

    RecipeDetailNameAndMetadataViewModelBuilder commentCount(Integer count);

    RecipeDetailNameAndMetadataViewModelBuilder onFavoriteClickListener(View.OnClickListener listener);

    RecipeDetailNameAndMetadataViewModelBuilder onCommentClickListener(View.OnClickListener listener);

    RecipeDetailNameAndMetadataViewModelBuilder onDishClickListener(View.OnClickListener listener);

    RecipeDetailNameAndMetadataViewModelBuilder onShareClickListener(View.OnClickListener listener);

    RecipeDetailNameAndMetadataViewModelBuilder dishCount(Integer count);

    RecipeDetailNameAndMetadataViewModelBuilder viewCount(Integer count);
}
