/*
 * Builds the recipe discussion list as Epoxy models, with a dish header, then dish rows or an
 * empty row, then a comment header, then comment rows or an empty row. The constructor turns on
 * duplicate filtering and asks for the first build. The recipe and both lists are read only inside
 * buildModels, so later changes to them appear only after another requestModelBuild.
 */
package com.dalnorix.icook.recipe

import android.content.Context

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.models.DiscussCommentModel_
import com.dalnorix.icook.views.models.DiscussDishModel_
import com.dalnorix.icook.views.models.DiscussEmptyModel_
import com.dalnorix.icook.views.models.DiscussHeaderModel_

import java.util.ArrayList

class DiscussController(private val context: Context,
                        val recipe: Recipe,
                        val dishes: ArrayList<Dish>,
                        val comments: ArrayList<Comment>) : EpoxyController() {

    init {
        // With filtering on, Epoxy drops a model whose id repeats an earlier one instead of
        // failing the build.
        setFilterDuplicates(true)
        requestModelBuild()
    }

    override fun buildModels() {
        // The count comes from the dishes list, while the branch below tests recipe.dishesCount;
        // with dishesCount 3 and an empty list, the header shows 0 and neither dish rows nor the
        // empty row appear.
        DiscussHeaderModel_()
                .id("dishHeader")
                .context(context)
                .recipe(recipe)
                .titleRes(0)
                .count(dishes.size)
                .addTo(this)

        if (recipe.dishesCount != 0) {
            dishes.forEach { dish ->
                DiscussDishModel_()
                        .id("dish", dish.id.toLong())
                        .context(context)
                        .dish(dish)
                        .addTo(this)
            }
        } else {
            DiscussEmptyModel_()
                    .id("dishEmpty")
                    .context(context)
                    .recipe(recipe)
                    .messageRes(0)
                    .addTo(this)
        }

        DiscussHeaderModel_()
                .id("commentHeader")
                .context(context)
                .recipe(recipe)
                .titleRes(1)
                .count(recipe.commentsCount)
                .addTo(this)

        if (recipe.commentsCount != 0) {
            // Ids combine a fixed prefix with comment.id, so two comments sharing an id leave only
            // the first row.
            comments.forEach { comment ->
                DiscussCommentModel_()
                        .id("commemt", comment.id.toLong())
                        .recipe(recipe)
                        .context(context)
                        .comment(comment)
                        .addTo(this)
            }
        } else {
            DiscussEmptyModel_()
                    .id("commentEmpty")
                    .context(context)
                    .recipe(recipe)
                    .messageRes(1)
                    .addTo(this)
        }

    }
}
