/*
 * Binds a Recipe to a 16:9 story card, showing its name, creator, avatar, cover, like count and
 * save count, and sends clicks to RecipeItemMgr. setContent needs binding, recipe and
 * recipeItemMgr assigned first, because reading an unset lateinit property throws. It listens on
 * EventBus.dishBus for Recipe objects with the same id and passes each one to refreshRecipe, which
 * copies the counters and flags into the held recipe and redraws them. The attached flag and the
 * disposables tie this wiring to window attachment: attaching binds once, and detaching or
 * rebinding clears it.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.clicks
import com.dalnorix.icook.databinding.ModelStoryItemRecipe16x9Binding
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

class StoryItemRecipe16x9View(
  context: Context,
  attrs: AttributeSet?
) : StoryItemBase(context, attrs, 0), KoinComponent {
  private val analyticsDaemon: AnalyticsDaemon by inject()

  companion object {
    const val DEFAULT_POSITION = 0
  }
  /**
   * True from setContent until detach; onAttachedToWindow checks it to avoid binding twice, and
   * setContent checks it to clear the earlier wiring before binding again.
   */
  @JvmField var attached = false

  lateinit var binding: ModelStoryItemRecipe16x9Binding

  lateinit var recipeItemMgr: RecipeItemMgr

  lateinit var recipe: Recipe

  var eventParams: Bundle? = null

  private fun setBtnLikeStatus(status: Boolean) {
    binding.btnLike.setLikeButtonStatus(status)
  }

  /**
   * Holds the dishBus and save-click subscriptions; clear(), unlike dispose(), leaves it usable
   * for the next setContent.
   */
  private val disposables = CompositeDisposable()

  /**
   * Drops the subscriptions and click listeners so a detached or rebound card stops acting on the
   * recipe it showed before.
   */
  fun unbind() {
    disposables.clear()
    binding.apply {
      root.setOnClickListener(null)
      imageAvatar.setOnClickListener(null)
      btnLike.clickListener = null
    }
  }

  /**
   * A saved recipe shows a solid red bookmark, and an unsaved one shows a white outline.
   */
  fun setSaveStatus(savedByLoginUser: Boolean, count: Int?) {
    binding.btnSave.setDisplayText(
      ICookUtils.formatCount(context, count).toString()
    )
    if (savedByLoginUser) {
      binding.btnSave.setIcon(R.string.icon_bookmark_solid)
      binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
    } else {
      binding.btnSave.setIcon(R.string.icon_bookmark_regular)
      binding.btnSave.setIconColor(context.getColor(R.color.white))
    }
  }

  fun setContent() {
    if (attached) {
      unbind()
    }
    attached = true
    // The lambda trims every character up to and including a space at both ends, as Java's
    // String.trim does.
    binding.textRecipeName.text = recipe.name.trim { it <= ' ' }
    // A creative's sponsor, when present, replaces the recipe author's name and avatar.
    val user = recipe.creative?.sponsor ?: recipe.user
    binding.textUsername.text = user.nickname.trim { it <= ' ' }
    FrescoUtils.loadImage(binding.imageAvatar, user.avatarImageUrl)
    binding.btnLike.setLikeCount(
      ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0"
    )
    // Only the exact string "yes" counts as liked.
    setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
    setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)
    // startWith sends the current recipe first, so refreshRecipe runs right away and fills the
    // comment count, dish count and VIP badge, which are not set above.
    EventBus.dishBus
      .toObserverable()
      .ofType(Recipe::class.java)
      .observeOn(AndroidSchedulers.mainThread())
      .startWith(recipe)
      .filter {
        it.id == recipe.id
      }
      .subscribe {
        refreshRecipe(it)
      }
      .addTo(disposables)

    // The cover image is not loaded when the recipe has no cover.
    if (recipe.cover != null) {
      FrescoUtils.loadCover(
        binding.imageCover,
        recipe.cover!!.largeURL,
        recipe.cover?.blurhash,
        recipe.cover?.coverSize
      )
    }
    // The click logs "home_click_item" only when eventParams is set, then opens the detail page
    // with position 0.
    binding.root.setOnClickListener {
      eventParams?.let {
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(it, "home_click_item")
      }
      recipeItemMgr.showRecipeDetail(
        recipe,
        DEFAULT_POSITION.toLong()
      )
    }
    binding.imageAvatar.setOnClickListener {
      recipeItemMgr.showUserPage(recipe)
    }
    binding.btnSave.clicks()
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe {
        recipeItemMgr.saveRecipe(recipe)
      }
      .addTo(disposables)

    binding.btnLike.setLikeButtonClickListener(object : LikeButtonWithCount.LikeButtonClickListener {
      override fun onLikeClicked() {
        recipeItemMgr.toggleLike(recipe)
      }
    })
  }

  /**
   * Copies the changeable fields into the held recipe. At zero, the comment and dish counters are
   * hidden: for example, 0 comments sets GONE and 3 sets VISIBLE.
   */
  fun refreshRecipe(it: Recipe) {
    recipe.favoritedByLoginUser = it.favoritedByLoginUser
    recipe.commentsCount = it.commentsCount
    recipe.dishesCount = it.dishesCount
    recipe.favoritesCount = it.favoritesCount
    recipe.favoritedByLoginUser = it.favoritedByLoginUser
    recipe.savedByLoginUser = it.savedByLoginUser
    recipe.savesCount = it.savesCount

    binding.btnLike.setLikeCount(
      ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0"
    )
    setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
    setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)
    binding.textComment.setDisplayText(
      ICookUtils.formatCount(context, recipe.commentsCount).toString()
    )
    binding.textDish.setDisplayText(
      ICookUtils.formatCount(context, recipe.dishesCount).toString()
    )
    binding.textComment.visibility = if (recipe.commentsCount > 0) VISIBLE else GONE
    binding.textDish.visibility = if (recipe.dishesCount > 0) VISIBLE else GONE
    // The VIP flag is read from the incoming recipe and is not copied into recipe.
    if (it.vip) {
      binding.vipBadge.visibility = VISIBLE
    } else {
      binding.vipBadge.visibility = GONE
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A card already bound by setContent before it was attached is not bound again.
    if (!attached) {
      setContent()
    }
  }

  override fun onDetachedFromWindow() {
    // Resetting attached makes the next attach bind the card again.
    unbind()
    attached = false
    super.onDetachedFromWindow()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // binding exists only after inflation finishes, so setContent cannot run before this point.
    binding = ModelStoryItemRecipe16x9Binding.bind(this)
  }
}
