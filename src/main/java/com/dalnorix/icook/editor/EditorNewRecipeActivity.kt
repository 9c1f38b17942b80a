/*
 * Hosts the new-recipe screen. On creation it loads the user's draft recipes together with the
 * recipe campaigns and passes both to the view model. A progress view stays up until the view
 * model emits a single event. An Epoxy controller, holding a nested draft carousel controller,
 * fills the recycler view from the view model. The next-step menu action creates a recipe from the
 * view model's name, with the result sent back to the view model. Subscriptions are kept in the
 * view model's disposable list, which is disposed only on a final destroy and not on a
 * configuration change.
 */
package com.dalnorix.icook.editor

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.EditorNewBinding
import com.dalnorix.icook.network.CampaignsResult
import com.dalnorix.icook.network.RecipesResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditorNewRecipeActivity : BaseActivity() {
    lateinit var binding: EditorNewBinding
    private val viewModel: EditorNewRecipeVM by viewModel()
    lateinit var controller: EditorNewRecipeController
    lateinit var draftController: EditorNewRecipeDraftCarouselController
    private var progressView: View? = null
    private var sourceKey = ""
    private var draftsLoad: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditorNewBinding
            .inflate(layoutInflater)
            .also { binding = it }
            .run { setContentView(root) }

        // The screen name read here is kept and returned as screenDetail for the lifetime of this
        // screen.
        sourceKey = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.recipe_name)

        // Load the drafts together with the recipe campaigns
        val repository = viewModel.editorRepository.value
        val drafts = repository.getUserDraftRecipes(viewModel.draftPage).toObservable()
        val campaigns = repository.cookService.getCampaigns("recipe")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
        // combineLatest emits only after both sources have emitted, pairing their latest results.
        // An error from either source goes to onDraftsError and no pair is emitted.
        val disposable = Observable.combineLatest(drafts, campaigns, BiFunction<RecipesResult, CampaignsResult, Pair<RecipesResult, CampaignsResult>> { draftsResult, campaignsResult ->
            draftsResult to campaignsResult
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (draftsResult, campaignsResult) -> viewModel.onDraftsLoaded(draftsResult, campaignsResult) },
                { viewModel.onDraftsError(it) }
            )
        viewModel.disposables.add(disposable)
        draftsLoad = disposable

        draftController =
            EditorNewRecipeDraftCarouselController(viewModel)
        controller = EditorNewRecipeController(this, viewModel)
            .apply {
                draftCarouselController = draftController
            }
        binding.newRecipeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.newRecipeRecyclerView.setHasFixedSize(true)
        binding.newRecipeRecyclerView.adapter = controller.adapter

        // A ViewStub can be inflated only once, so the inflated view is reused if it is already
        // held.
        if (progressView == null) {
            progressView = binding.progressBarStub.inflate()
        }
        progressView?.visibility = View.VISIBLE
        binding.newRecipeRecyclerView.visibility = View.GONE

        // Any single event ends the loading state before UiEventHandler handles it, whatever the
        // event reports.
        viewModel.singleEvent.observe(this) {
            showRecipeList()
            UiEventHandler(this, 1)(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor_recipe_new, menu)
        // The enabled state is taken from recipeNameValid only when the menu is built.
        menu.findItem(R.id.action_next_step).isEnabled = viewModel.recipeNameValid
        return super.onCreateOptionsMenu(menu)
    }

    fun showRecipeList() {
        progressView?.visibility = View.GONE
        binding.newRecipeRecyclerView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Unless the configuration is changing, disposes everything in viewModel.disposables,
        // including any pending recipe creation. This screen's draft load is always disposed, as
        // the recreated screen loads the drafts again.
        if (!isChangingConfigurations) {
            viewModel.disposables.forEach { it.dispose() }
        }
        draftsLoad?.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_next_step -> {
                // A null or blank name creates nothing, but the item is still reported as handled.
                viewModel.recipeName?.let { name ->
                    if (name.isNotBlank()) {
                        // No schedulers are applied here, so the threads the callbacks run on
                        // depend on what createRecipe returns.
                        val observer = viewModel.editorRepository.value.createRecipe(name)
                            .subscribe(
                                { viewModel.onRecipeCreated(it) },
                                { viewModel.onCreateRecipeError(it) }
                            )
                        // Registered so that a final onDestroy disposes a creation that is still
                        // pending.
                        viewModel.disposables.add(observer)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val screenName: String
        get() = EditorNewRecipeActivity::class.java.simpleName
    /**
     * This is empty until onCreate has run.
     */
    override val screenDetail: String
        get() = sourceKey
    override fun isPromoEnabled(): Boolean = false

    companion object {
        const val NONE = 0
    }
}
