/*
 * Shows onboarding recipes as a stack of three reusable card views, which the user drags left to
 * skip or right to save. setRecipes binds the first three recipes to the card holders and animates
 * them into a stacked layout, with holder 0 on top. On touch release, or through swipeTopCard,
 * completeSwipe updates the pending list and saving in the listener's view model. It then animates
 * the card off screen and passes the holder to CardRecycler when the animation ends. While the
 * animating flag is set, swipes are ignored and setRecipes calls are stored in pendingRecipes.
 */
package com.dalnorix.icook.onboarding.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.dalnorix.icook.databinding.ViewOnboardingRecipeCardBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.onboarding.OnboardingRecipeListener
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

class OnboardingCardStackView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    interface Listener

    var listener: Listener? = null

    /**
     * Links one inflated card to the recipe it shows; a null recipe means the card is empty and
     * hidden.
     */
    class CardHolder(
        @JvmField val binding: ViewOnboardingRecipeCardBinding,
    ) {
        var recipe: Recipe? = null
    }

    @JvmField val cardHolders = mutableListOf<CardHolder>()
    /**
     * Vertical step between stacked cards, 26 dp in pixels. At density 2 this is 52 px, so the
     * third card sits 104 px higher, and the top padding set below is the same 104 px.
     */
    val stackOffset = 26 * resources.displayMetrics.density

    var velocityTracker: VelocityTracker? = null
    /**
     * Compared against VelocityTracker values taken with computeCurrentVelocity(1000), so both are
     * pixels per second.
     */
    val flingThreshold = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 8

    var touchStartX = 0f
    var touchStartY = 0f

    @JvmField var animating = false
    /**
     * Only the latest list passed to setRecipes during an animation is kept here.
     */
    @JvmField var pendingRecipes: List<Recipe>? = null

    init {
        clipChildren = false
        clipToPadding = false
        setPadding(
            paddingLeft,
            (stackOffset * 2).toInt(),
            paddingRight,
            paddingBottom,
        )
        // The list order decides the stacking: index 0 is the top card and is the only one that
        // reacts to touch.
        repeat(3) {
            val viewBinding = ViewOnboardingRecipeCardBinding.inflate(
                LayoutInflater.from(context), this, false)
            addView(viewBinding.root)
            cardHolders += CardHolder(viewBinding)
        }
    }

    /**
     * A swipe started from code goes through the same checks as a drag. Setting pivotY to the
     * bottom edge makes the card rotate about its base, as it does during a drag.
     */
    fun swipeTopCard(save: Boolean) {
        if (animating) return
        if (cardHolders.first().recipe == null) return
        val card = cardHolders.first().binding.root
        card.pivotY = card.height.toFloat()
        completeSwipe(swipedRight = save)
    }

    fun completeSwipe(swipedRight: Boolean) {
        val holder = cardHolders.first()
        val recipe = holder.recipe ?: return
        val binding = holder.binding
        animating = true

        // The listener is cast to OnboardingRecipeListener to reach the view model. A skipped
        // recipe is removed and then appended, so it comes back at the end of the deck.
        listener?.let {
            val vm = (it as OnboardingRecipeListener)
                .fragment.viewModel
            vm.pendingRecipes.remove(recipe)
            if (!swipedRight) {
                vm.pendingRecipes.add(recipe)
                vm.postLoadedDeck()
            } else {
                vm.postLoadedDeck()
                // Saving takes one of three paths: a recipe already saved by the logged-in user, a
                // guest save that also records a click, or a bookmark refresh for a logged-in
                // user.
                if (recipe.savedByLoginUser) {
                    vm.saveRecipe(recipe)
                } else if (!vm.pref.value.isLoggedIn) {
                    vm.guestSaveMgr.value.saveRecipe(recipe)
                    vm.trackSaveClick()
                    vm.saveRecipe(recipe)
                } else {
                    val pending = vm.pendingRecipes
                    // If the bookmark fetch fails, the recipe is put back into the pending list
                    // and the deck is posted again, so it is not lost.
                    vm.bookmarksRepo.value.fetchUpdatedBookmarks(recipe.id)
                        .subscribe({
                            vm.saveRecipe(recipe)
                        }, {
                            pending.add(recipe)
                            vm.postLoadedDeck()
                        })
                }
            }
        }

        // The card flies 1.5 widths sideways with 18 degrees of rotation. With a width of 1000,
        // translationX is 1500 for a save and -1500 for a skip.
        val direction = if (swipedRight) 1 else -1
        binding.textStampSave.alpha = if (swipedRight) 1f else 0f
        binding.textStampSkip.alpha = if (swipedRight) 0f else 1f
        binding.root.animate()
            .translationX(width * direction * 1.5f)
            .rotation(12f * direction * 1.5f)
            .setDuration(250)
            .withEndAction(CardRecycler(this, holder))
            .start()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        for (holder in cardHolders) {
            // The card width is only known after layout, so pivotX is set here to centre rotation
            // horizontally.
            holder.binding.root.pivotX = holder.binding.root.width / 2f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no recipe on the top card, returning false lets the touch pass through to other
        // views.
        val holder = cardHolders.first()
            .takeUnless { it.recipe == null } ?: return false
        val binding = holder.binding
        val card = binding.root
        // Touches are consumed but ignored while a card is flying out, so a new drag cannot start
        // on a card that is moving.
        if (animating) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX
                touchStartY = event.rawY
                val topCard = cardHolders.first().binding.root
                topCard.pivotY = topCard.height.toFloat()
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
                // Stops a scrolling parent from taking over the gesture once a drag has started.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val dx = event.rawX - touchStartX
                val dy = event.rawY - touchStartY
                card.translationX = dx
                // The card follows the finger fully on X and at 30% on Y, and tilts 12 degrees at
                // a full-width drag. With a width of 1000 and dx 150, the rotation is 1.8 and the
                // save stamp alpha is 0.5.
                card.translationY = dy * 0.3f
                card.rotation = (dx / width) * 12f
                binding.textStampSave.alpha = (dx / (width * 0.3f)).coerceIn(0f, 1f)
                binding.textStampSkip.alpha = (-dx / (width * 0.3f)).coerceIn(0f, 1f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val vt = velocityTracker
                vt?.let {
                    it.addMovement(event)
                    it.computeCurrentVelocity(1000)
                }
                val xVelocity = vt?.xVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                val dx = card.translationX
                // A fling only counts when its velocity points the same way as the drag offset,
                // which is when the product is positive.
                val isFling =
                    kotlin.math.abs(xVelocity) > flingThreshold &&
                        xVelocity * dx > 0
                // CANCEL always springs back. UP commits when the offset is more than 30% of the
                // width or the gesture is a fling, and the sign of dx picks save or skip.
                if (event.actionMasked == MotionEvent.ACTION_UP &&
                    (kotlin.math.abs(dx) > width * 0.3f || isFling)) {
                    completeSwipe(swipedRight = dx > 0)
                } else {
                    val topBinding = cardHolders.first().binding
                    topBinding.root.animate()
                        .translationX(0f)
                        .translationY(0f)
                        .rotation(0f)
                        .setDuration(150)
                        .start()
                    topBinding.textStampSave.animate().alpha(0f).setDuration(150).start()
                    topBinding.textStampSkip.animate().alpha(0f).setDuration(150).start()
                }
                return true
            }
        }
        return true
    }

    /**
     * The first three recipes fill the holders in order. Any holder without a recipe is hidden and
     * has its recipe cleared.
     */
    fun setRecipes(recipes: List<Recipe>) {
        if (animating) {
            pendingRecipes = recipes
            return
        }
        cardHolders.forEachIndexed { index, holder ->
            val recipe = recipes.getOrNull(index)
            holder.binding.root.visibility = if (recipe == null) GONE else VISIBLE

            // A card is rebound only when its recipe id changes, so cards that stay the same keep
            // their loaded images.
            if (recipe != null && (holder.recipe == null || recipe.id != holder.recipe!!.id)) {
                holder.binding.apply {
                    val recipeNameText = textRecipeName
                    val dishCountText = textDish
                    val commentCountText = textComment
                    val bookmarkText = textSave
                    recipeNameText.text = recipe.name.trim()
                    textUsername.text = recipe.user.nickname.trim()
                    FrescoUtils.loadSmallImage(imageAvatar, recipe.user.avatarImageUrl)
                    FrescoUtils.loadCover(
                        imageCover,
                        recipe.cover?.largeURL,
                        recipe.cover?.blurhash,
                        recipe.cover?.coverSize,
                    )
                    textLike.setDisplayText(ICookUtils.formatCount(context, recipe.favoritesCount))
                    bookmarkText.setDisplayText(ICookUtils.formatCount(context, recipe.savesCount))
                    commentCountText.setDisplayText(ICookUtils.formatCount(context, recipe.commentsCount))
                    dishCountText.setDisplayText(ICookUtils.formatCount(context, recipe.dishesCount))
                    commentCountText.visibility =
                        if (recipe.commentsCount > 0) VISIBLE else GONE
                    dishCountText.visibility =
                        if (recipe.dishesCount > 0) VISIBLE else GONE
                }
            }
            holder.recipe = recipe
        }
        // Bringing each card to the front from last to first leaves holder 0 drawn above the
        // others.
        for (i in cardHolders.indices.reversed()) {
            cardHolders[i].binding.root.bringToFront()
        }
        cardHolders.forEachIndexed { index, holder ->
            val card = holder.binding.root
            // Index 0, 1 and 2 get scales of 1, 0.96 and 0.92 and offsets of 0, -1 and -2
            // stackOffset. With pivotY at the top, the lower cards peek out above the top card.
            val scale = 1f - (index * 0.04f)
            card.pivotY = 0f
            card.animate()
                .translationY(-index * stackOffset)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(150)
                .start()
        }
    }
}
