/*
 * Builds the ingredient list shown in the recipe reader: an optional calories row, a servings
 * header, a select-all row, a header and rows for each ingredient group, and a footer. Check marks
 * come from the current `ingredients` set, and `modelChanged` swaps in a new set and rebuilds.
 * Clicks on the select-all row and on ingredient rows are passed to `actionToggleIngredient`.
 * Ingredient rows pass only when the user is logged in; otherwise they open a login dialog.
 */
package com.dalnorix.icook.recipe

import android.content.Context
import android.support.v4.util.ArraySet
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.MainActivity
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Ingredient
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.SimpleIngredient
import com.dalnorix.icook.utils.LoginDialogUtils
import com.dalnorix.icook.views.IngredientViewModel_
import com.dalnorix.icook.views.SectionHeaderViewModel_
import com.dalnorix.icook.views.models.CaloriesModel_

import io.reactivex.functions.Consumer

import timber.log.Timber

import javax.inject.Inject

class RecipeReaderIngredientsController(val context: Context,
                                        private val recipe: Recipe,
                                        private var ingredients: ArraySet<SimpleIngredient>,
                                        val actionToggleIngredient: Consumer<Ingredient>
) : EpoxyController() {

    init {
        this.setFilterDuplicates(true)
        (context.applicationContext as ICook).appComponent().inject(this)
        requestModelBuild()
    }

    /**
     * These lateinit properties have no initializer, so values injected in the init block above
     * are not reset when their declarations are reached.
     */
    @Inject
    lateinit var analyticsDaemon: AnalyticsDaemon
    @Inject
    lateinit var prefDaemon: PrefDaemon


    override fun buildModels() {
        // The row is added only for non-null calories, and its visible flag is true only above
        // 500, so 500 gives false and 501 gives true.
        if (recipe.calories != null) {
            CaloriesModel_()
                    .id("calories")
                    .context(context)
                    .calories(recipe.calories)
                    .recipe(recipe)
                    .visible(recipe.calories > 500)
                    .addTo(this)
        }

        // The subtitle depends on servings. Null or 0 uses servings_amount with no argument,
        // exactly 10 uses `serving` with the number, and any other value uses `servings`.
        SectionHeaderViewModel_()
                .id("header")
                .title(context.getString(R.string.recipe_ingredients_section_title))
                .iconRes(R.drawable.icon_servings)
                .let { builder ->
                    when {
                        (recipe.servings==null || recipe.servings == 0) -> builder.subtitle(context.getString(R.string.servings_amount))
                        (recipe.servings == 10) -> builder.subtitle(context.getString(R.string.serving, recipe.servings))
                        else -> builder.subtitle(context.getString(R.string.servings, recipe.servings))
                    }
                }
                .addTo(this)

        // Pseudo-ingredient row that toggles every ingredient at once
        IngredientViewModel_()
                .id("all")
                .ingredientName(R.string.select_all_ingredients)
                .ingredientQuantityRes(
                        when (ingredients.size) {
                            // This compares only sizes, not which ingredients are held: with 7 of
                            // 7 selected the row reads deselect_all and is checked, while 6 of 7
                            // reads select_all and is unchecked.
                            recipe.ingredientsCount -> R.string.deselect_all
                            else -> R.string.select_all
                        })
                .isChecked(
                        when (ingredients.size) {
                            recipe.ingredientsCount -> true
                            else -> false
                        })
                .isCheckAllModel(true)
                .onClickCard(View.OnClickListener {
                    val allIngredient = Ingredient()
                    allIngredient.name = context.getString(R.string.select_all_ingredients)

                    actionToggleIngredient.accept(allIngredient)
                }).addTo(this)

        // The group's position is the header id, so header ids depend on group order rather than
        // on group content.
        recipe.ingredientGroups.forEachIndexed { index, group ->
            if (group.groupName==null) {
                // This writes into the recipe's own group, so the default name stays set for every
                // later build.
                group.groupName = context.getString(R.string.default_group_name)
            }
            // Empty groups get no header and, through the loop below, no rows.
            if (!group.ingredients.isEmpty()) {
                SectionHeaderViewModel_()
                        .id("ingredientGroup", index.toLong())
                        .title(group.groupName)
                        .addTo(this)
            }

            group.ingredients.forEach { ingredient ->
                IngredientViewModel_()
                        .id("ingredient", ingredient.id.toLong())
                        .ingredientName(ingredient.name)
                        .ingredientQuantity(ingredient.quantity)
                        .isChecked(isIngredientChecked(ingredient))
                        .onClickSearchIngredient(View.OnClickListener {
                            // Searches by ingredient name, whether or not the user is logged in.
                            MainActivity.startSearchResult(context, ingredient.name)
                        })
                        .onClickCard(View.OnClickListener {
                            if (prefDaemon._isLoggedIn()) {
                                try {
                                    // Any exception thrown by the consumer is caught and passed to
                                    // Timber, so a failing toggle does not escape the click
                                    // handler.
                                    actionToggleIngredient.accept(ingredient)
                                } catch (error: Exception) {
                                    Timber.c(error)
                                }
                            } else {
                                // The string tag and the analytics daemon are passed along with
                                // the context to the login dialog helper.
                                LoginDialogUtils.showLoginDialog(context, "add_to_shopping_list", analyticsDaemon)
                            }
                        })
                        .addTo(this)
            }
        }
        // A header with a single-space title is always the last row.
        SectionHeaderViewModel_()
                .id("footer")
                .title(" ")
                .addTo(this)

    }

    private fun isIngredientChecked(ingredient: Ingredient): Boolean {
        // Uses isSameIngredient rather than set membership, scanning the whole set for each
        // ingredient row.
        return ingredients.any { it.isSameIngredient(ingredient) }
    }

    fun modelChanged(ingredients: ArraySet<SimpleIngredient>) {
        // Replacing the set alone changes nothing on screen; the rebuild request is what refreshes
        // the check marks and the select-all row.
        this.ingredients = ingredients
        requestModelBuild()
    }

}
