/*
 * Declares chained setters for a meal-plan dish hint item: the MealPlanCourseRecipe, numeric ids,
 * a span-size override callback and two click listeners.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.meal.model.MealPlanCourseRecipe;

public interface MealPlanDishHintItemViewModelBuilder {
    MealPlanDishHintItemViewModelBuilder setCourse(MealPlanCourseRecipe course);

    MealPlanDishHintItemViewModelBuilder setIds(Number... ids);

    MealPlanDishHintItemViewModelBuilder setClickListener(View.OnClickListener listener);

    MealPlanDishHintItemViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Sets a second listener, kept apart from the one set by setClickListener.
     */
    MealPlanDishHintItemViewModelBuilder setActionClickListener(View.OnClickListener listener);
}
