/*
 * Builds the Epoxy models for the draft-recipe grid from an in-memory list that the fragment fills
 * page by page with addRecipes and empties with clear. Each build shows the generic empty model
 * when showEmptyView was set and the list is empty, and one card per recipe otherwise. A loading
 * row follows while isLoadingMore is set. Cards either open the detail screen or ask for
 * confirmation and call deleteRecipe, and a recipe is removed locally only when the reply carries
 * the expected code.
 */
package com.dalnorix.icook.editor

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.editor.modelview.EditorRecipeViewModel_
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.views.GenericEmptyViewModel_
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlin.math.max
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class EditorRecipesController(context: Context, numOfCol: Int) : EpoxyController(), KoinComponent {

    /**
     * Held weakly; if the context is gone, buildModels adds no models at all.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Appended in the order pages arrive; it is emptied only by clear and shrunk only by a
     * confirmed delete.
     */
    private val recipes: MutableList<Recipe> = mutableListOf()
    val analyticsDaemon: AnalyticsDaemon by inject()
    val service: ICookService by inject()

    private var isShowEmptyView = false
    /**
     * A plain field: changing it does not rebuild, so the caller must request a build or call
     * addRecipes afterwards.
     */
    var isLoadingMore = false

    /**
     * The setter rebuilds because each card's span size is derived from this value.
     */
    var numOfCol = numOfCol
        set(numOfCol) {
            field = numOfCol
            requestModelBuild()
        }

    override fun getKoin(): Koin = GlobalContext.get()

    fun addRecipes(recipes: List<Recipe>) {
        this.recipes.addAll(recipes)
        requestModelBuild()
    }

    override fun buildModels() {
        val context = contextRef.get() ?: return

        if (isShowEmptyView && recipes.isEmpty()) {
            GenericEmptyViewModel_()
                    .id("emptyView")
                    .addTo(this)
        } else {
            recipes.forEach { recipe ->
                EditorRecipeViewModel_().id(recipe.id)
                        .recipe(recipe)
                        .spanSizeOverride { _, _, _ -> max(2, numOfCol) }
                        .recipeCardClicked(View.OnClickListener { openRecipeDetail(context, recipe, it) })
                        .btnDeleteClicked(View.OnClickListener { showDeleteDialog(context, recipe, it) }).addTo(this)
            }
        }

        if (isLoadingMore) {
            // The loading indicator spans the full row
            LoadingMoreViewModel_()
                    .idLoadingMore()
                    .addTo(this)
        }
    }

    /**
     * Rebuilds at once, so with the empty-view flag already set the generic empty model appears
     * until recipes arrive.
     */
    fun clear() {
        recipes.clear()
        requestModelBuild()
    }

    /**
     * Like isLoadingMore, this takes effect only at the next build.
     */
    fun showEmptyView(isShowEmptyView: Boolean) {
        this.isShowEmptyView = isShowEmptyView
    }

    fun size() = recipes.size

    private fun showDeleteDialog(context: Context, recipe: Recipe, view: View) {
        MaterialDialog(context)
                .apply {
                    title(R.string.confirm_delete_recipe_title)
                    // The request runs only after the user confirms; cancel closes the dialog
                    // without any call.
                    positiveButton(R.string.enter) { dialog ->
                        service.deleteRecipe(recipe.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ConsumerSingleObserver<SimpleResult>(
                                        Consumer {
                                            // Only this result code counts as deleted; any other
                                            // code is logged and the card stays.
                                            if (it.code == "167") {
                                                recipes.remove(recipe)
                                                requestModelBuild()
                                            } else {
                                                Timber.w("error code = %s", it.code)
                                            }
                                        },
                                        Consumer {
                                            // Errors without a message are dropped; only messages
                                            // containing the HTTP 405 text show a toast with the
                                            // ApiError message, and the rest are logged.
                                            it.message?.let { message ->
                                                if (message.contains("HTTP 405")) {
                                                    Timber.w(it)
                                                    Toast.makeText(context, ApiError.fromThrowable(it).message, Toast.LENGTH_SHORT).show()
                                                } else {
                                                    Timber.d(it)
                                                }
                                            }
                                        }
                                ))
                    }
                    negativeButton(R.string.cancel)
                }.show()
    }

    companion object {
        /**
         * Static, so it can be called without a controller; only the recipe id is passed on, under
         * the "recipe_id" extra.
         */
        @JvmStatic
        fun openRecipeDetail(context: Context, recipe: Recipe, @Suppress("UNUSED_PARAMETER") view: View) {
            val editorIntent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(context, EditorRecipeDetailActivity::class.java)
                    .putExtra("recipe_id", recipe.id)
            context.startActivity(editorIntent)
        }
    }
}
