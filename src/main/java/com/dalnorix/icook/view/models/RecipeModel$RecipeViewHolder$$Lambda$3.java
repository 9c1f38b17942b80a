/*
 * Action that hands each RecipeResult it receives to handleFavoriteResult on the captured holder,
 * which updates the card according to the result code.
 */
package com.dalnorix.icook.view.models;

import com.dalnorix.icook.network.RecipeResult;

import rx.functions.Action1;

final class RecipeModel$RecipeViewHolder$$Lambda$3 implements Action1 {
    private final RecipeModel.RecipeViewHolder arg$1;

    private RecipeModel$RecipeViewHolder$$Lambda$3(RecipeModel.RecipeViewHolder recipeViewHolder) {
        this.arg$1 = recipeViewHolder;
    }

    public static Action1 lambdaFactory$(RecipeModel.RecipeViewHolder recipeViewHolder) {
        return new RecipeModel$RecipeViewHolder$$Lambda$3(recipeViewHolder);
    }

    @Override
    public void call(Object obj) {
        // An argument that is not a RecipeResult fails the cast with ClassCastException.
        this.arg$1.handleFavoriteResult((RecipeResult) obj);
    }
}
