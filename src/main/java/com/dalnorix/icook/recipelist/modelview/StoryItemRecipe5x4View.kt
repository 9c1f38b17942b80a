/*
 * Binds one recipe to a story card: title, author avatar, like and save counts, comment and dish
 * counters and a VIP badge. Content is bound when the view attaches and released when it detaches.
 * While bound, a filtered subscription to the dish event bus applies updates for the same recipe
 * id to both the held recipe and the widgets. Taps on the card and avatar log analytics when
 * parameters exist, then open the detail screen. Save and like taps go to recipeItemMgr.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.clicks
import com.dalnorix.icook.databinding.ModelStoryItemRecipe5x4Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.LikeButtonWithCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoryItemRecipe5x4View(context: Context, attrs: AttributeSet?): StoryItemBase(context, attrs, 0), KoinComponent {

    private lateinit var binding: ModelStoryItemRecipe5x4Binding
    /**
     * Both recipeItemMgr and recipe must be assigned before the view attaches, because
     * onAttachedToWindow calls setContent, which reads them.
     */
    lateinit var recipeItemMgr: RecipeItemMgr
    lateinit var recipe: Recipe

    /**
     * When null, clicks skip analytics and only open the detail screen.
     */
    var eventParams: Bundle? = null

    // true while the content is bound and subscriptions are active
    @JvmField var isContentSet = false

    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val disposables = CompositeDisposable()

    private fun setBtnLikeStatus(isLiked: Boolean){
        binding.btnLike.setLikeButtonStatus(isLiked)
    }

    /**
     * A saved recipe shows a solid red bookmark and an unsaved one shows a regular white bookmark;
     * the count text is set either way.
     */
    fun setSavedStatus(saved: Boolean, count: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, count).toString())
        if (saved) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun setContent() {
        // Rebinding first drops the earlier subscriptions and listeners, so handlers never stack
        // on the same view.
        if (isContentSet) {
            clearContent()
        }
        isContentSet = true
        binding.textRecipeName.text = recipe.name.trim { it <= ' ' }

        // A creative's sponsor, when present, is shown as the author in place of the recipe's
        // user.
        val user = recipe.creative?.sponsor ?: recipe.user
        binding.textUsername.text = user.nickname.trim { it <= ' ' }
        FrescoUtils.loadImage(binding.imageAvatar, user.avatarImageUrl)

        binding.btnLike.setLikeCount((ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0"))
        // Only the exact string "yes" counts as liked; any other value shows the unliked state.
        setBtnLikeStatus(recipe.favoritedByLoginUser=="yes")
        setSavedStatus(recipe.savedByLoginUser, recipe.savesCount)

        // keep the shown counts in sync with recipe updates
        EventBus.dishBus.toObserverable()
            .ofType(Recipe::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(recipe)
            .filter { it.id == recipe.id }
            .subscribe({
                updateRecipeViews(it)
            })
            .addTo(disposables)

        if (recipe.cover!= null) {
            FrescoUtils.loadCover(binding.imageCover, recipe.cover!!.largeURL, recipe.cover?.blurhash, recipe.cover?.coverSize)
        }

        binding.root.setOnClickListener {
            onItemClicked()
        }

        binding.imageAvatar.setOnClickListener {
            onItemClicked()
        }

        // This subscription joins disposables, so clearContent ends it together with the event-bus
        // subscription.
        binding.btnSave.clicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                recipeItemMgr.saveRecipe(recipe)
            }
            .addTo(disposables)

        binding.btnLike.setLikeButtonClickListener (object : LikeButtonWithCount.LikeButtonClickListener {
            override fun onLikeClicked() {
                recipeItemMgr.toggleLike(recipe)
            }
        })
    }

    fun clearContent() {
        // clear() disposes the current subscriptions but keeps the container usable, so a later
        // setContent can add new ones.
        disposables.clear()
        binding.root.setOnClickListener(null)
        binding.imageAvatar.setOnClickListener(null)
        binding.btnLike.clickListener = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isContentSet) {
            setContent()
        }
    }

    /**
     * Resetting the flag makes the next attach rebind the content from scratch.
     */
    override fun onDetachedFromWindow() {
        clearContent()
        isContentSet = false
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every other method uses binding, so the view must be inflated from XML, which runs this,
        // before it attaches.
        binding = ModelStoryItemRecipe5x4Binding.bind(this)
    }

    private fun onItemClicked() {
        // analytics.
        eventParams?.run { (analyticsDaemon as AnalyticDaemonImp).trackEvent(this, "home_click_item")}
        recipeItemMgr.showRecipeDetail(recipe, 0)
    }

    /**
     * Copies the counts and flags into the held recipe, so later like and save taps act on current
     * values. For example, commentsCount 0 hides the comment counter and 3 shows it. The VIP badge
     * follows the incoming recipe only.
     */
    fun updateRecipeViews(it: Recipe) {
        recipe.favoritedByLoginUser = it.favoritedByLoginUser
        recipe.commentsCount = it.commentsCount
        recipe.dishesCount = it.dishesCount
        recipe.favoritesCount = it.favoritesCount
        recipe.favoritedByLoginUser = it.favoritedByLoginUser
        recipe.savedByLoginUser = it.savedByLoginUser
        recipe.savesCount = it.savesCount

        binding.apply {
            btnLike.setLikeCount((ICookUtils.formatCount(context, recipe.favoritesCount)?: "0"))
            setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
            setSavedStatus(recipe.savedByLoginUser, recipe.savesCount)
            textComment.setDisplayText(ICookUtils.formatCount(context, recipe.commentsCount).toString())
            textDish.setDisplayText(ICookUtils.formatCount(context, recipe.dishesCount).toString())
            textComment.visibility = if (recipe.commentsCount> 0) View.VISIBLE else View.GONE
            textDish.visibility = if (recipe.dishesCount> 0) View.VISIBLE else View.GONE
            if (it.vip) {
                vipBadge.visibility = View.VISIBLE
            } else {
                vipBadge.visibility = View.GONE
            }
        }
    }
}
