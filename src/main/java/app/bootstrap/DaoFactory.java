/*
 * Builds a data-access object bound to one shared database each time invoke is called, choosing
 * the implementation by the integer kind fixed at construction. The factory keeps only the
 * database and the kind, so every call returns a new object rather than reusing an earlier one.
 */
package app.bootstrap;

import com.dalnorix.icook.ICookDatabase_Impl;
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao_Impl;
import com.dalnorix.icook.meal.data.MealPlanDishHintDao_Impl;
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao_Impl;
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao_Impl;
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao_Impl;
import com.dalnorix.icook.shop.data.ShoppingListItemDao_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Creates a new DAO for the database; {@code kind} picks which one.
 */
public final class DaoFactory implements Function0<Object> {
    public final int kind;
    public final ICookDatabase_Impl database;

    public DaoFactory(ICookDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new KeywordRecipeDao_Impl(database);
            case 1:
                return new KeywordIngredientDao_Impl(database);
            case 2:
                return new ShoppingListItemDao_Impl(database);
            case 3:
                return new MealPlanDishHintDao_Impl(database);
            case 4:
                return new RecipeFollowHintDao_Impl(database);
            default:
                // Any kind outside 0 through 4, negatives included, falls through to the guest
                // saved recipe DAO, so an out-of-range kind never fails here.
                return new GuestSavedRecipeDao_Impl(database);
        }
    }
}
