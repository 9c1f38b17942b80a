/*
 * Declares chained setters for a meal-plan course card: the MealPlanCourseRecipe, numeric ids, and
 * a general click listener plus a separate detail click listener.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.dalnorix.icook.meal.model.MealPlanCourseRecipe;

public interface MealPlanCourseViewModelBuilder {
    MealPlanCourseViewModelBuilder setCourse(MealPlanCourseRecipe course);

    MealPlanCourseViewModelBuilder setIds(Number... ids);

    MealPlanCourseViewModelBuilder setClickListener(View.OnClickListener listener);

    MealPlanCourseViewModelBuilder setDetailClickListener(View.OnClickListener listener);
}
