/*
 * Displays one recipe as a card (title, author or sponsor with avatar, cover, video marker, like
 * and save state, dish and comment counts) and forwards taps to RecipeItemMgr. The view binds its
 * children in onFinishInflate; after that, the caller assigns recipe and recipeItemMgr and calls
 * setContent. setContent keeps its event-bus and click subscriptions in one shared list, and
 * disposeSubscriptions releases them. Calling disposeSubscriptions before binding the view again
 * keeps earlier subscriptions from updating or acting on an old recipe.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.TintContextWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.clicks
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelRecipeItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.LikeStringUtils
import com.dalnorix.icook.views.LikeButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Must be assigned before setContent. The event-bus subscriber changes this object's counts
     * and flags in place.
     */
    lateinit var recipe: Recipe
    /**
     * Receives every user action from this card: open detail, open user page, save, like and
     * share.
     */
    lateinit var recipeItemMgr: RecipeItemMgr

    private lateinit var binding: ModelRecipeItemBinding

    private val likeStringUtils: LikeStringUtils = LikeStringUtils(context)

    /**
     * Collects every subscription made in setContent so that disposeSubscriptions can release them
     * together. It grows with each setContent call until it is cleared.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * Resolved lazily through Koin on first access.
     */
    val prefDaemon: PrefDaemon by inject()
    val service: ICookService by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()

    private fun setBtnLikeStatus(isLiked: Boolean) {
        binding.btnLike.setLikeButtonStatus(isLiked)
    }

    private fun setBtnSaveStatus(isSaved: Boolean) {
        if (isSaved) {
            binding.btnSave.text = context.getString(R.string.text_saved)
            binding.btnSave.setTextColor(ContextCompat.getColor(context, R.color.ic_red_color))
            binding.btnSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_bookmark_red_20dp, 0, 0, 0)
        } else {
            binding.btnSave.text = context.getString(R.string.text_save)
            binding.btnSave.setTextColor(ContextCompat.getColor(context, R.color.ic_black_color))
            binding.btnSave.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_bookmark_black_20dp, 0, 0, 0)
        }
    }

    /**
     * Disposes each subscription that is still active and then empties the list, so the next
     * setContent starts with no earlier subscriptions. The like button listener is not in this
     * list; the next setContent call replaces it.
     */
    fun disposeSubscriptions() {
        for (disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        disposables.clear()
    }

    fun setContent() {
        // Trims every leading and trailing character at or below a space, control characters
        // included. For example, "\tSoup \n" becomes "Soup".
        binding.textTitle.text = recipe.name.trim { it <= ' ' }
        // When the recipe has a creative with a non-null sponsor, the card shows the sponsor
        // instead of the author.
        var user = recipe.user
        if (recipe.creative != null) {
            recipe.creative!!.sponsor?.let { user = it }
        }
        binding.textUser.text = user.nickname.trim { it <= ' ' }

        FrescoUtils.loadImage(binding.imgUser, user.avatarImageUrl)

        binding.btnLike.setLikeButtonFont(0)
        // Only the exact string "yes" counts as liked. Any other value, null included, shows the
        // button as not liked.
        setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
        setBtnSaveStatus(recipe.savedByLoginUser)

        // Keep this item in sync with updates of the same recipe posted elsewhere
        disposables.add(EventBus.dishBus.toObserverable().ofType(Recipe::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(recipe)
                .filter({ updatedRecipe -> updatedRecipe.id == recipe.id })
                .subscribe { updatedRecipe ->
                    recipe.favoritedByLoginUser = updatedRecipe.favoritedByLoginUser
                    recipe.commentsCount = updatedRecipe.commentsCount
                    recipe.dishesCount = updatedRecipe.dishesCount
                    recipe.favoritesCount = updatedRecipe.favoritesCount
                    recipe.favoritedByLoginUser = updatedRecipe.favoritedByLoginUser
                    recipe.savedByLoginUser = updatedRecipe.savedByLoginUser

                    setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
                    setBtnSaveStatus(recipe.savedByLoginUser)

                    // The format string from likeStringUtils is filled with the formatted count
                    // and then rendered as HTML.
                    binding.textLikeCount.text = Html.fromHtml(String.format(likeStringUtils.getLikeCountFormat(),
                            ICookUtils.formatCount(context, updatedRecipe.favoritesCount)))

                    var dishAndCommentText = context.getString(R.string.text_recipe_detail_dish_counts,
                            ICookUtils.formatCount(context, updatedRecipe.dishesCount))
                    // Joins the dish and comment texts with a middle-dot separator before
                    // rendering the result as HTML.
                    dishAndCommentText += "\u30fb" + context.getString(R.string.text_recipe_detail_comment_counts,
                            ICookUtils.formatCount(context, updatedRecipe.commentsCount))
                    binding.textDishAndCommentCount.text = Html.fromHtml(dishAndCommentText)

                    if (updatedRecipe.vip) {
                        binding.vipBadge.visibility = View.VISIBLE
                    } else {
                        binding.vipBadge.visibility = View.GONE
                    }
                })

        // With no cover, the image view is cleared.
        if (recipe.cover != null) {
            // Passes the cover's blurhash and size along with the large URL.
            FrescoUtils.loadCover(binding.imgMenu, recipe.cover!!.largeURL, recipe.cover!!.blurhash, recipe.cover!!.coverSize)
        } else {
            binding.imgMenu.setImageDrawable(null)
        }

        // The marker is shown only when videoUrl is neither null nor empty.
        if (!TextUtils.isEmpty(recipe.videoUrl)) {
            binding.layoutMarker.visibility = View.VISIBLE
        } else {
            binding.layoutMarker.visibility = View.GONE
        }

        // The click listeners capture this view's recipe property, so each tap uses whatever
        // recipe is assigned at that time.
        binding.itemView.setOnClickListener { recipeItemMgr.showRecipeDetail(recipe, 0L) }

        binding.imgUser.setOnClickListener { recipeItemMgr.showUserPage(recipe) }

        // Unwraps the like button's context; the result is not used
        val btnShareContext = binding.btnLike.context
        if (btnShareContext is TintContextWrapper) {
            btnShareContext.baseContext
        } else {
            btnShareContext
        }

        // Each click emission triggers a save request. The subscription is kept in disposables so
        // it can be released on rebind.
        disposables.add(binding.layoutBtnSave.clicks().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { recipeItemMgr.saveRecipe(recipe) })

        // Replaces any listener set by an earlier setContent call, so only one toggle runs per
        // tap.
        binding.btnLike.setLikeButtonClickListener(object : LikeButton.LikeButtonClickListener {
            override fun onLikeButtonClick() = recipeItemMgr.toggleLike(recipe)
        })

        disposables.add(binding.layoutBtnShare.clicks().subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { recipeItemMgr.share(recipe) })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Until this runs, binding is uninitialized, and setContent would throw
        // UninitializedPropertyAccessException.
        binding = ModelRecipeItemBinding.bind(this)
    }
}
