package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.handlers.RecipeDetailClickListener
import app.recipe.handlers.RecipeDetailEventHandler
import com.dalnorix.icook.activities.VideoActivity
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.CommentDialogFragment
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.comment.CommentsActivity
import com.dalnorix.icook.databinding.LayoutRecipeDetailBinding
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.note.RecipeNoteVM
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener
import com.dalnorix.icook.recipelist.RecipePreview
import com.dalnorix.icook.recipe.model.FeaturePromoHint
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.LikeStringUtils
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.jakewharton.rxrelay2.PublishRelay
import androidx.media3.exoplayer.ExoPlayer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The recipe detail screen. Callers start it with the extras "recipe_id" (Int), "recipe_name",
 * "is_new_recipe", "positionMs", "isForceAutoPlay" and "from", or through a deep link
 * ("is_deep_link_flag" with the id as a string); [RecipeDetailVM.parseIntent] reads them.
 * The list is built by [RecipeDetailController] from the view model's state, and every
 * [RecipeDetailVM.RecipeDetailResponse] the view model emits is carried out by
 * [RecipeDetailResponseHandler].
 *
 * The page's own controls (in `layout_recipe_detail`): `icon_text_first` closes the page,
 * `icon_text_second` opens the plan options, `icon_text_third` saves, `icon_text_fourth` shares,
 * `icon_text_fifth` adds a dish, `icon_text_sixth` plays or pauses the recipe's video,
 * `icon_text_seventh` opens it full screen and `icon_text_eighth` shows the sound state; each is a
 * [RecipeDetailClickListener] case. `image_first` is the cover and `frame_first` holds the video.
 */
class RecipeDetailActivity : BaseActivity() {

    val recipeDetailVm: RecipeDetailVM by viewModel()

    /** The same view model, under the name some handlers read it by. */
    val recipeDetailVM: RecipeDetailVM
        get() = recipeDetailVm

    /** The recipe's note; the note editor shares it, and its responses go to [RecipeDetailEventHandler]. */
    val recipeNoteVM: RecipeNoteVM by viewModel()

    /** The ingredient selector's; it tells when the ticked ingredients went to the shopping list. */
    val ingredientSelectorVM: IngredientSelectorVM by viewModel()

    /** The list's scroll offset and the app bar's offset, collected by [RecipeDetailActivityFlows]. */
    val offsetVM: RecipeDetailOffsetVM by lazy { ViewModelProvider(this)[RecipeDetailOffsetVM::class.java] }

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
        binding.recyclerView.addOnScrollListener(RecipeDetailScrollListener(this))
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                offsetVM.scrollOffsetFlow.value = recyclerView.computeVerticalScrollOffset()
            }
        })
        binding.appBarLayout.addOnOffsetChangedListener { _, offset -> offsetVM.extraOffsetFlow.value = -offset }
        val flows = RecipeDetailActivityFlows(this)
        lifecycleScope.launch { flows.collectScrollOffset() }
        lifecycleScope.launch { flows.collectExtraOffset() }

        binding.iconTextFirst.setOnClickListener(RecipeDetailClickListener(this, 4))
        binding.iconTextSecond.setOnClickListener(RecipeDetailClickListener(this, 2))
        binding.iconTextThird.setOnClickListener(RecipeDetailClickListener(this, 0))
        binding.iconTextFourth.setOnClickListener(RecipeDetailClickListener(this, 7))
        binding.iconTextFifth.setOnClickListener(RecipeDetailClickListener(this, 1))
        binding.iconTextSixth.setOnClickListener(RecipeDetailClickListener(this, 5))
        binding.iconTextSeventh.setOnClickListener(RecipeDetailClickListener(this, 9))

        recipeDetailVm.event.observe(this) { event ->
            if (event != null) RecipeDetailResponseHandler(this).invoke(event)
        }
        recipeNoteVM.responseEvent.observe(this) { response ->
            if (response != null) RecipeDetailEventHandler(this, 9).invoke(response)
        }
        // The event carries no response (an empty event), so the observer takes any value.
        ingredientSelectorVM.responseEvent.observe(this, Observer<Any?> { RecipeDetailEventHandler(this, 7).invoke(it) })
        // An action that waited for a sign-in resumes here (the login clears the entry point).
        SignInUpUtils.entryPointRelay
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe({ RecipeDetailEventHandler(this, 4).invoke(it) }) { }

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

    override fun onPause() {
        super.onPause()
        exoPlayer?.playWhenReady = false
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
        preparePlayer()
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
        binding.iconTextThird.setIcon(
            if (recipeDetailVm.recipe?.savedByLoginUser == true) R.string.icon_bookmark_solid else R.string.icon_bookmark_regular
        )
        recipeDetailController.requestModelBuild()
    }

    /**
     * The close, share and sound buttons sit on the cover: they are white there and dark once the
     * list and the app bar have moved past it.
     */
    fun updateActionButtons() {
        val overCover = scrollOffset + extraOffset < binding.imageFirst.height
        val color = getColor(if (overCover) R.color.ic_white_color else R.color.ic_black_color)
        binding.iconTextFirst.setTextColor(color)
        binding.iconTextFourth.setTextColor(color)
        binding.iconTextEighth.setTextColor(color)
    }

    /** The cover shows the recipe's image; the video stays hidden behind it. */
    fun showImageCover() {
        FrescoUtils.loadImage(binding.imageFirst, recipeDetailVm.recipe?.coverUrl)
        binding.imageFirst.visibility = View.VISIBLE
        binding.frameFirst.visibility = View.GONE
    }

    /** The video takes the cover's place while it plays. */
    fun showVideoPlayer() {
        binding.frameFirst.visibility = View.VISIBLE
        binding.imageFirst.visibility = View.GONE
    }

    /**
     * A recipe with a video gets a player in the cover's place ([RecipeDetailActivityPlayerListener]
     * follows it); it starts at the position the list's card had reached, playing when the card
     * asked for it.
     */
    fun preparePlayer() {
        showImageCover()
        val videoUrl = recipeDetailVm.recipe?.videoUrl
        // Play, full screen and sound belong to a video.
        val videoControls = if (videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        listOf(binding.iconTextSixth, binding.iconTextSeventh, binding.iconTextEighth).forEach { it.visibility = videoControls }
        if (exoPlayer != null || videoUrl.isNullOrEmpty()) return
        val player = ExoPlayer.Builder(this).build()
        exoPlayer = player
        player.addListener(RecipeDetailActivityPlayerListener(this))
        val textureView = TextureView(this)
        binding.frameFirst.addView(textureView)
        player.setVideoTextureView(textureView)
        player.setMediaItem(MediaItem.fromUri(videoUrl), recipeDetailVm.positionMs)
        updateVolumeIcons()
        awaitingReady = true
        player.playWhenReady = recipeDetailVm.forceAutoPlay
        player.prepare()
    }

    /** The player follows the autoplay sound setting; the sound icon shows which it is. */
    fun updateVolumeIcons() {
        val muted = prefs.isMuteAutoPlayer
        exoPlayer?.volume = if (muted) 0f else 1f
        binding.iconTextEighth.setIcon(if (muted) R.string.icon_sound_slash_regular else R.string.icon_sound_regular)
    }

    /** Full screen is the video page, from the position the player has reached. */
    fun toggleFullScreen() {
        val recipe = recipeDetailVm.recipe ?: return
        if (recipe.videoUrl.isNullOrEmpty()) return
        exoPlayer?.playWhenReady = false
        startActivity(
            Intent(this, VideoActivity::class.java)
                .putExtra("videoUrl", recipe.videoUrl)
                .putExtra("recipeId", recipe.id)
                .putExtra("videoId", recipe.videoId ?: 0)
        )
    }

    fun getAdLoader(): RecipeDetailAdLoader = recipeDetailAdLoader

    /** Adds every ingredient of the recipe, at its own servings, to the shopping list. */
    fun addIngredientsToShoppingList() {
        val recipe = recipeDetailVm.recipe ?: return
        val ingredients = ArrayList<Pair<String, String?>>()
        recipe.ingredientGroups?.forEach { group -> group.ingredients.forEach { ingredients.add(it.name to it.quantity) } }
        shoppingListVM.addItemsFromRecipe(recipe.id.toLong(), recipe.name, recipe.coverUrl, recipe.servings ?: 0, ingredients)
    }

    /** The share sheet; [ShareBottomSheetListener] hands its choice on to the app-list sheet. */
    fun showShareSheet(params: ShareEventParams) {
        val fragment = ShareBottomSheetDialogFragment.newInstance(Bundle().apply {
            putSerializable("share_event_param", params)
            // The story screens draw the recipe's cover and name.
            putString("cover_url", recipeDetailVm.recipe?.coverUrl)
            putString("title", recipeDetailVm.recipe?.name)
        })
        fragment.clickListener = ShareBottomSheetListener(this)
        fragment.show(supportFragmentManager, "ShareBottomSheetDialogFragment")
    }

    /**
     * The collection selector for this recipe, with the arguments the recipe cards give it.
     */
    fun showCollectionSelector() {
        val recipe = recipeDetailVm.recipe ?: return
        val fragment = CollectionSelectorBottomDialogFragment.newInstance(Bundle().apply {
            putInt("recipeId", recipe.id)
            putBoolean("savedByLoginUser", recipe.savedByLoginUser)
            putInt("type", 1)
        })
        fragment.setOnCollectionSelectedListener(CollectionSelectorListener(this))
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
    fun openDishEditor() = launchDishUpload()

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
