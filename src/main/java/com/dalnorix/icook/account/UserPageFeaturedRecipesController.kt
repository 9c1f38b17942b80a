/*
 * Builds the Epoxy models for the featured-recipes grid from the shared view model. It adds a
 * full-width hint showing pendingCount, one cell per followed item, and a loading row while
 * isLoadingMore is set. The activity sets isLoadingMore and calls requestModelBuild, and tapping a
 * cell opens the recipe detail screen.
 */
package com.dalnorix.icook.account

import android.content.Context
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemGridViewModel_
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipesHintViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent

class UserPageFeaturedRecipesController(
  context: Context,
  private val userPageVM: UserPageVM
  ) : EpoxyController(), KoinComponent {

  /**
   * Held weakly, so if the context is gone buildModels adds no models at all.
   */
  private val contextRef = WeakReference(context)

  var isLoadingMore = false

  val prefDaemon: PrefDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PrefDaemon>() }

  init {
    // Epoxy drops models whose ids repeat, so two items with the same id are shown once.
    setFilterDuplicates(true)
  }
  override fun buildModels() {
    contextRef.get()?.let {
        UserPageFeaturedRecipesHintViewModel_()
          .apply {
            hintId()
            this.hint(it.getString(R.string.text_user_page_featured_recipe_page_hint, userPageVM.pendingCount))
          }.also { addModel ->
            addModel.spanSizeOverride { _, _, _ -> 2 }
            add(addModel)
          }
        userPageVM.followItems.forEach { item ->
          UserPageFeaturedRecipeItemGridViewModel_()
            .id(item.id)
            .recipe(item)
            .also { addModel ->
              addModel.spanSizeOverride { _, _, _ -> 1 }
            }
            .onItemClick { view -> openRecipeDetail(it, item, view) }
            .also { addModel ->
              add(addModel)
            }
        }
      if (isLoadingMore) {
        LoadingMoreViewModel_()
          .idLoadingMore()
          .addTo(this)
      }
    }
  }

  companion object {
    @JvmStatic
    fun openRecipeDetail(context: Context, recipe: Recipe, view: View) {
        val intent = Intent(context, RecipeDetailActivity::class.java)
        // The detail screen receives only the recipe id, not the Recipe object.
        intent.putExtra("recipe_id", recipe.id)
        context.startActivity(intent)
    }
  }
}
