/*
 * Chained setters for the recipe information block. They cover the source url, rate and cook-time
 * text, servings, a date, three User values (author, original author and current user), and click
 * listeners for the author, the original author and the source.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.dalnorix.icook.models.User;

import java.util.Date;

public interface RecipeDetailInformationViewModelBuilder {
    RecipeDetailInformationViewModelBuilder id(CharSequence id);

    RecipeDetailInformationViewModelBuilder url(String url);

    RecipeDetailInformationViewModelBuilder rate(CharSequence rate);

    RecipeDetailInformationViewModelBuilder cookTime(CharSequence cookTime);

    RecipeDetailInformationViewModelBuilder servings(int servings);

    /**
     * Takes a java.util.Date object, while rate and cookTime take ready-made text.
     */
    RecipeDetailInformationViewModelBuilder date(Date date);

    RecipeDetailInformationViewModelBuilder author(User user);

    RecipeDetailInformationViewModelBuilder originalAuthor(User user);

    RecipeDetailInformationViewModelBuilder currentUser(User user);

    RecipeDetailInformationViewModelBuilder onAuthorClickListener(View.OnClickListener listener);

    RecipeDetailInformationViewModelBuilder onOriginalAuthorClickListener(View.OnClickListener listener);

    RecipeDetailInformationViewModelBuilder onSourceClickListener(View.OnClickListener listener);
}
