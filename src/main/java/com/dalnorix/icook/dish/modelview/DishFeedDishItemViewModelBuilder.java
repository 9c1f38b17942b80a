/*
 * Describes one dish card in a feed: the Dish, ids, a span-size override, and tap handlers for the
 * card and for its comment, share, like and save controls.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Dish;

public interface DishFeedDishItemViewModelBuilder {
    DishFeedDishItemViewModelBuilder setOnCommentClickListener(View.OnClickListener onClickListener);

    DishFeedDishItemViewModelBuilder setOnShareClickListener(View.OnClickListener onClickListener);

    DishFeedDishItemViewModelBuilder setOnLikeClickListener(View.OnClickListener clickListener);

    DishFeedDishItemViewModelBuilder setOnSaveClickListener(View.OnClickListener clickListener);

    /**
     * Varargs, so zero or more Number values may be passed as ids.
     */
    DishFeedDishItemViewModelBuilder setIds(Number... ids);

    /**
     * The Epoxy callback gets the total span count, position and item count, and returns how many
     * grid spans this card takes.
     */
    DishFeedDishItemViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    DishFeedDishItemViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    DishFeedDishItemViewModelBuilder setDish(Dish dish);
}
