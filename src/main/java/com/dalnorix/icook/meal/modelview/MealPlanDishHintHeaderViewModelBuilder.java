/*
 * Declares chained setters for a meal-plan dish hint header: a title, a click listener, and an
 * Epoxy span-size override callback for grid layouts.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public interface MealPlanDishHintHeaderViewModelBuilder {
    MealPlanDishHintHeaderViewModelBuilder setClickListener(View.OnClickListener listener);

    MealPlanDishHintHeaderViewModelBuilder setTitle(CharSequence title);

    MealPlanDishHintHeaderViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
