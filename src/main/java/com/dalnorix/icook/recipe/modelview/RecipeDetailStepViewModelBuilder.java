/*
 * Setters for one recipe step: the Step object and a long id.
 */
package com.dalnorix.icook.recipe.modelview;

import com.dalnorix.icook.models.Step;

public interface RecipeDetailStepViewModelBuilder {
    RecipeDetailStepViewModelBuilder step(Step step);

    RecipeDetailStepViewModelBuilder id(long id);
}
