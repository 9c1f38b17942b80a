/*
 * Lists chained setters for a compact dish row: the Dish, ids as varargs Number values, and
 * handlers for comment and share taps.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.dalnorix.icook.models.Dish;

public interface DishItemViewModelBuilder {
    DishItemViewModelBuilder setOnCommentClickListener(View.OnClickListener onClickListener);

    DishItemViewModelBuilder setOnShareClickListener(View.OnClickListener onClickListener);

    DishItemViewModelBuilder setIds(Number... ids);

    DishItemViewModelBuilder setDish(Dish dish);
}
