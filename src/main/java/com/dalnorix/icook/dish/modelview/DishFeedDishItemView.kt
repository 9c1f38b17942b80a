/*
 * Shows one dish in a feed as a custom ConstraintLayout. It displays the author's avatar, name and
 * relative publish time, an optional description, a photo with a blurhash placeholder, an optional
 * linked recipe card, the like, comment and reference counts, and a like button. The caller sets
 * dish and then calls bindData, which fills every view and subscribes to EventBus for Dish objects
 * with the same id. Matching events arrive on the main thread and go through applyDishUpdate,
 * which copies the changed fields into the held dish and refreshes only the description, counts
 * and like button. The subscription is cleared on each rebind and when the view detaches.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.text.Html
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishFeedDishItemBinding
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.LikeStringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.KoinComponent

class DishFeedDishItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_FLAGS), KoinComponent {

    /**
     * Holds at most one EventBus subscription, because bindData clears it before adding a new one;
     * clear keeps the container usable for the next bind.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only in onFinishInflate, so the view must be inflated from XML before bindData or
     * any listener setter runs, or lateinit access throws.
     */
    private lateinit var binding: ModelDishFeedDishItemBinding

    private val likeStringUtils = LikeStringUtils(context)

    /**
     * Must be set before bindData; applyDishUpdate mutates this same instance in place rather than
     * replacing it.
     */
    lateinit var dish: Dish

    fun bindData() {
        // Author
        FrescoUtils.loadImage(binding.imgAuthor, dish.user!!.avatarImageUrl)
        binding.textAuthorName.text = dish.user!!.nickname
        // Computed relative to the current time at bind, for example "3 hours ago", and not
        // refreshed afterwards.
        binding.textPublishDate.text = DateUtils.getRelativeTimeSpanString(dish.createdAt.time)

        // Dish description
        updateDescription()
        // Dish photo
        FrescoUtils.loadImageWithBlurhash(binding.imgDish, dish.photos.largeURL, dish.photos.blurhash, dish.photos.coverSize)

        // Visibility is set in both branches so a reused view never keeps the recipe card state of
        // a previous dish.
        if (dish.recipe == null) {
            binding.layoutTargetRecipe.visibility = View.GONE
        } else {
            binding.layoutTargetRecipe.visibility = View.VISIBLE

            val recipe = dish.recipe
            FrescoUtils.loadImage(binding.recipeCover, recipe?.cover?.smallURL)
            binding.textRecipeName.text = recipe?.name
            binding.textRecipeAuthorName.text = recipe?.user?.nickname
        }

        // Metadata: count
        updateMetadataCounts()
        // Like Button
        setBtnLikeStatus(dish.favoritedByLoginUser)

        // Dish updates
        disposables.clear()
        // The filter reads the current dish id on each event, so after a rebind only updates for
        // the newly bound dish match.
        EventBus.notificationBus
            .toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is Dish && it.id == dish.id }
            .subscribe { applyDishUpdate(this, it as Dish) }
            .addTo(disposables)
    }

    /**
     * Liked shows red text with a solid heart; not liked shows black text with a regular heart.
     */
    private fun setBtnLikeStatus(isLiked: Boolean) {
        if (isLiked) {
            binding.btnLike.setDisplayText(likeStringUtils.getLikedText())
            binding.btnLike.setTextColor(context.getColor(R.color.ic_red_color))
            binding.btnLike.setIcon(R.string.icon_heart_solid)
            binding.btnLike.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnLike.setDisplayText(likeStringUtils.getLikeText())
            binding.btnLike.setTextColor(context.getColor(R.color.ic_black_color))
            binding.btnLike.setIcon(R.string.icon_heart_regular)
            binding.btnLike.setIconColor(context.getColor(R.color.ic_black_color))
        }
    }

    fun updateDescription() {
        // Both null and an empty string hide the description.
        if (dish.description.isNullOrEmpty()) {
            binding.textDishDescription.visibility = View.GONE
        } else {
            binding.textDishDescription.visibility = View.VISIBLE
            binding.textDishDescription.text = dish.description
        }
    }

    /**
     * Each count is formatted by ICookUtils.formatCount, inserted into a string resource, then
     * parsed as HTML so any markup in the resource is rendered.
     */
    fun updateMetadataCounts() {
        binding.textMetaLikeCount.text = Html.fromHtml(
            context.getString(R.string.text_dish_metadata_likes, ICookUtils.formatCount(context, dish.favoritesCount)),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.textMetaCommentCount.text = Html.fromHtml(
            context.getString(R.string.text_dish_metadata_comments, ICookUtils.formatCount(context, dish.commentsCount)),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.textMetaReferenceCount.text = Html.fromHtml(
            context.getString(R.string.text_dish_metadata_references, ICookUtils.formatCount(context, dish.recipesCount)),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onDetachedFromWindow() {
        // Stops updates while detached; bindData must run again to resume them.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ModelDishFeedDishItemBinding.bind(this)
    }

    fun setOnBtnCommentListener(listener: OnClickListener?) {
        binding.layoutBtnComment.setOnClickListener(listener)
    }

    fun setOnBtnLikeListener(listener: OnClickListener?) {
        binding.layoutBtnLike.setOnClickListener(listener)
    }

    fun setOnBtnShareListener(listener: OnClickListener?) {
        binding.layoutBtnShare.setOnClickListener(listener)
    }

    fun setOnItemClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setOnReferenceRecipeClickListener(listener: OnClickListener?) {
        binding.layoutTargetRecipe.setOnClickListener(listener)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * Copies only description, hashtags, like state and the like and comment counts; photos,
         * recipe, user and recipesCount keep their old values.
         */
        fun applyDishUpdate(view: DishFeedDishItemView, dish: Dish) {
            with(view) {
                this.dish.description = dish.description
                this.dish.hashtags = dish.hashtags
                this.dish.favoritedByLoginUser = dish.favoritedByLoginUser
                this.dish.favoritesCount = dish.favoritesCount
                this.dish.commentsCount = dish.commentsCount

                updateDescription()
                updateMetadataCounts()
                setBtnLikeStatus(this.dish.favoritedByLoginUser)
            }
        }
    }
}
