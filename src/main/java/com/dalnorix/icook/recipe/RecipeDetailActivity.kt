package com.dalnorix.icook.recipe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.comment.CommentsActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutRecipeDetailBinding
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.recipe.model.FeaturePromoHint
import com.dalnorix.icook.utils.LikeStringUtils
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.jakewharton.rxrelay2.PublishRelay
import androidx.media3.exoplayer.ExoPlayer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The recipe detail screen. Callers start it with the extras "recipe_id" (Int), "recipe_name",
 * "is_new_recipe", "positionMs", "isForceAutoPlay" and "from", or through a deep link
 * ("is_deep_link_flag" with the id as a string); [RecipeDetailVM.parseIntent] reads them.
 * The list is built by [RecipeDetailController] from the view model's state, and every
 * [RecipeDetailVM.RecipeDetailResponse] the view model emits is carried out by
 * [RecipeDetailResponseHandler].
 */
class RecipeDetailActivity : BaseActivity() {

    val recipeDetailVm: RecipeDetailVM by viewModel()

    /** The same view model, under the name some handlers read it by. */
    val recipeDetailVM: RecipeDetailVM
        get() = recipeDetailVm

    val prefs: PrefDaemon by inject()
    val appRaterLazy = inject<RmpAppiraterUtils>()
    val mealPlanVmLazy = viewModel<MealPlanVM>()
    val likeStringUtils by lazy { LikeStringUtils(applicationContext) }
    private val adLoader: RecipeDetailAdLoader by inject()

    lateinit var binding: LayoutRecipeDetailBinding
    lateinit var recipeDetailController: RecipeDetailController
    lateinit var linearLayoutManager: LinearLayoutManager

    /** Set from the "is_new_recipe" extra; the first SetView then asks for notification permission. */
    var isNewRecipe = false
    /** Set when another screen changed the recipe, so it is loaded again on resume. */
    var needsRefresh = false
    var errorFragment: Fragment? = null
    var countdownTimer: RecipeDetailActivityCountdownTimer? = null
    var saveHint: FeaturePromoHint? = null
    var pendingCount = 0

    val handler = Handler(Looper.getMainLooper())
    var hideRunnable: Runnable? = null

    var exoPlayer: ExoPlayer? = null
    var pausedByUser = false
    var skipNextSeek = false
    var awaitingReady = false

    var scrollOffset = 0
    var extraOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutRecipeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showHomeAsUp = true

        isNewRecipe = intent.getBooleanExtra("is_new_recipe", false)
        recipeDetailVm.parseIntent(intent)
        // The name the caller passed is shown until the recipe itself arrives.
        title = recipeDetailVm.recipeName ?: ""

        linearLayoutManager = LinearLayoutManager(this)
        recipeDetailController = RecipeDetailController(this, recipeDetailVm)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setController(recipeDetailController)

        recipeDetailVm.event.observe(this) { event ->
            if (event != null) RecipeDetailResponseHandler(this).invoke(event)
        }

        showLoadingState(true)
        recipeDetailVm.loadRecipe()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            recipeDetailVm.loadRecipe()
        }
    }

    override fun onDestroy() {
        hideRunnable?.let { handler.removeCallbacks(it) }
        countdownTimer?.cancel()
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }

    /** Shows the loaded recipe: title, list, like and save state, then the parts loaded after it. */
    fun bindRecipeContent() {
        val recipe = recipeDetailVm.recipe ?: return
        showLoadingState(false)
        title = recipe.name
        recipeDetailController.requestModelBuild()
        updateLikeButton()
        updateSaveButton()
        recipeDetailVm.loadDishes()
        recipeDetailVm.loadComments()
        recipeDetailVm.loadRelated()
        recipeDetailVm.loadNavigation()
    }

    /** The progress bar shows while loading; the list shows once there is a recipe. */
    fun showLoadingState(loading: Boolean) {
        binding.progressBarThird.visibility = if (loading) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (loading) View.GONE else View.VISIBLE
    }

    fun updateLikeButton() {
        binding.likeButton.setLikeButtonStatus(recipeDetailVm.recipe?.favoritedByLoginUser == "yes")
    }

    fun updateSaveButton() {
        recipeDetailController.requestModelBuild()
    }

    fun getAdLoader(): RecipeDetailAdLoader = adLoader

    /** Opens the comments screen of this recipe. */
    fun openComments(parentId: Int?) {
        startActivity(
            android.content.Intent(this, CommentsActivity::class.java)
                .putExtra("id", recipeDetailVm.recipeId ?: 0)
        )
    }

    override val screenName: String
        get() = logTag

    companion object {
        const val logTag = "RecipeDetailActivity"

        /** Tells other screens that this recipe changed (a comment was left). */
        @JvmField
        val recipeChangeRelay: PublishRelay<Boolean> = PublishRelay.create()

        /** Accepts true when a comment of a recipe was added, edited or removed. */
        @JvmField
        val commentChangedRelay: PublishRelay<Boolean> = PublishRelay.create()

        @JvmField
        val eventRelay: PublishRelay<Any> = PublishRelay.create()
    }
}
