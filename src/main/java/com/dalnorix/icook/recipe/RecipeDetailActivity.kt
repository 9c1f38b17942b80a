package com.dalnorix.icook.recipe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.CommentDialogFragment
import com.dalnorix.icook.comment.CommentsActivity
import com.dalnorix.icook.databinding.LayoutRecipeDetailBinding
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener
import com.dalnorix.icook.recipelist.RecipePreview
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

    val appRaterLazy = inject<RmpAppiraterUtils>()
    val mealPlanVmLazy = viewModel<MealPlanVM>()
    /** The meal planner's preferences (read by the meal plan screen opened from the snackbar). */
    val sharedLazy = inject<com.dalnorix.icook.planner.PlannerPreference>()

    /** A closed tooltip hands the screen back to the user, so it is tracked again. */
    val featurePromoTooltipsListener = object : FeaturePromoTooltipsBottomDialogFragment.OnFeaturePromoTooltipsListener {
        override fun onFeaturePromoTooltipsClosed() = trackScreen()
    }

    /** Opens the previous or next recipe of the list this one was opened from. */
    val navigationClickListener = object : RecipeNavigationClickListener {
        override fun onRecipeNavigate(recipePreview: RecipePreview, type: RecipeNavigationClickListener.NavigationType) {
            startActivity(
                android.content.Intent(this@RecipeDetailActivity, RecipeDetailActivity::class.java)
                    .putExtra("recipe_name", recipePreview.name)
                    .putExtra("recipe_id", recipePreview.id)
                    .putExtra("recipeListType", recipeDetailVm.recipeListType)
            )
        }
    }
    val likeStringUtils by lazy { LikeStringUtils(applicationContext) }
    private val recipeDetailAdLoader: RecipeDetailAdLoader by inject()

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
        recipeDetailController.noteClickListener = RecipeDetailActivityNoteClickListener(this)
        binding.likeButton.setLikeButtonClickListener(RecipeDetailActivityLikeButtonListener(this))
        binding.lottieAnimation.addAnimatorListener(RecipeDetailActivityLikeAnimationListener(this))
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

    fun getAdLoader(): RecipeDetailAdLoader = recipeDetailAdLoader

    /** Adds every ingredient of the recipe, at its own servings, to the shopping list. */
    fun addIngredientsToShoppingList() {
        val recipe = recipeDetailVm.recipe ?: return
        val ingredients = ArrayList<Pair<String, String?>>()
        recipe.ingredientGroups?.forEach { group -> group.ingredients.forEach { ingredients.add(it.name to it.quantity) } }
        shoppingListVM.addItemsFromRecipe(recipe.id.toLong(), recipe.name, recipe.coverUrl, recipe.servings ?: 0, ingredients)
    }

    /** The share sheet (share.IntentActivitiesShareBottomSheetDialogFragment, made by name). */
    fun showShareSheet(params: ShareEventParams) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(
            classLoader, "com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment"
        ) as androidx.fragment.app.DialogFragment
        fragment.arguments = Bundle().apply { putSerializable("share_event_param", params) }
        fragment.show(supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
    }

    /**
     * The collection selector for this recipe, with the arguments the recipe cards give it.
     */
    fun showCollectionSelector() {
        val recipe = recipeDetailVm.recipe ?: return
        val fragment = com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment.newInstance(Bundle().apply {
            putInt("recipeId", recipe.id)
            putBoolean("savedByLoginUser", recipe.savedByLoginUser)
            putInt("type", 1)
        })
        fragment.show(supportFragmentManager, "dialog")
    }

    /** Opens the comments screen of this recipe. */
    fun openComments(parentId: Int?) {
        startActivity(
            android.content.Intent(this, CommentsActivity::class.java)
                .putExtra("id", recipeDetailVm.recipeId ?: 0)
        )
    }

    /**
     * Opens the comment editor; the text entered is left as a comment of this recipe, or as a
     * reply when [parentId] is set.
     */
    fun launchCommentEditor(parentId: Int?) {
        val dialog = CommentDialogFragment().apply {
            arguments = Bundle().apply {
                putString("recipeId", recipeDetailVm.recipeId.toString())
                putString("type", "comment")
            }
        }
        dialog.relay.subscribe { text -> recipeDetailVm.leaveComment(text as String, parentId) }
        dialog.show(supportFragmentManager, getString(R.string.leave_comment))
    }

    /** Opens the dish editor with this recipe as the dish's reference. */
    fun launchDishUpload() {
        startActivity(
            android.content.Intent(this, DishEditorActivity::class.java)
                .putExtra("isEditMode", false)
                .putExtra("referencedRecipe", recipeDetailVm.recipe)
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
