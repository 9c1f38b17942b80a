/*
 * Predicate that keeps an emitted recipe only when its id matches the captured recipe's id, by
 * delegating to RecipeViewHolder.isSameRecipe and boxing the result.
 */
package com.dalnorix.icook.view.models;

import com.dalnorix.icook.models.Recipe;

import rx.functions.Func1;

final class RecipeModel$RecipeViewHolder$$Lambda$1 implements Func1 {
    private final Recipe arg$1;

    private RecipeModel$RecipeViewHolder$$Lambda$1(Recipe recipe) {
        this.arg$1 = recipe;
    }

    public static Func1 lambdaFactory$(Recipe recipe) {
        return new RecipeModel$RecipeViewHolder$$Lambda$1(recipe);
    }

    @Override
    public Object call(Object obj) {
        return Boolean.valueOf(RecipeModel.RecipeViewHolder.isSameRecipe(this.arg$1, (Recipe) obj));
    }
}
