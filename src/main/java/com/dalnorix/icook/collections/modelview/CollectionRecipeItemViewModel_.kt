/*
 * Epoxy model for a recipe row in a collection. A recipe is required: recipe() marks bit 0 of
 * requiredFields, and addTo throws if it was never set. bind stores the recipe and the two click
 * listeners on the view. Epoxy then calls handlePostBind, which fills the title, author, save and
 * favorite counts, VIP badge and cover image from the view's recipe. Setters call onMutation, and
 * the validate calls check that the model did not change after being added.
 */
package com.dalnorix.icook.collections.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

@Suppress("DEPRECATION", "MissingPermission", "OverrideDeprecatedMigration", "MemberVisibilityCanBePrivate")
open class CollectionRecipeItemViewModel_ : EpoxyModel<CollectionRecipeItemView>(), GeneratedModel<CollectionRecipeItemView>, CollectionRecipeItemViewModelBuilder {
  /**
   * Bit 0 tracks whether recipe() was called.
   */
  val requiredFields: BitSet = BitSet(3)

  var recipe: Recipe? = null
  var onRecipeCardClick: View.OnClickListener? = null
  var onBtnRecipeMoreClick: View.OnClickListener? = null

  /**
   * This takes a non-null Recipe, so once it is set the recipe!! reads in bind cannot fail.
   */
  override fun recipe(recipe: Recipe): CollectionRecipeItemViewModel_ {
    requiredFields.set(0)
    onMutation()
    this.recipe = recipe
    return this
  }

  override fun onRecipeCardClick(listener: View.OnClickListener?): CollectionRecipeItemViewModel_ {
    onMutation()
    this.onRecipeCardClick = listener
    return this
  }

  override fun onBtnRecipeMoreClick(listener: View.OnClickListener?): CollectionRecipeItemViewModel_ {
    onMutation()
    this.onBtnRecipeMoreClick = listener
    return this
  }

  override fun handlePostBind(view: CollectionRecipeItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // This reads view.recipe, which bind sets just before, so the row shows the recipe from the
    // current model.
    view.binding.textTitle.text = view.recipe.name
    view.binding.textAuthor.text = view.recipe.user.nickname
    // A null count is treated as 0: null or 0 hides the save label, while 12 shows it with the
    // count formatted by ICookUtils.formatCount.
    val savesCount = view.recipe.savesCount ?: 0
    if (savesCount > 0) {
      view.binding.textFeaturesSave.visibility = View.VISIBLE
      // The string resource holds markup, which Html.fromHtml renders in compact mode.
      view.binding.textFeaturesSave.text = Html.fromHtml(
        view.context.getString(
          R.string.recipe_metadata_highlight_save_count,
          ICookUtils.formatCount(view.context, savesCount)
        ),
        Html.FROM_HTML_MODE_COMPACT
      )
    } else {
      view.binding.textFeaturesSave.visibility = View.GONE
    }
    // favoritesCount is used directly, unlike savesCount, and the label is hidden when it is 0 or
    // less.
    if (view.recipe.favoritesCount > 0) {
      view.binding.textFeaturesFavorite.visibility = View.VISIBLE
      view.binding.textFeaturesFavorite.text = Html.fromHtml(
        view.context.getString(
          R.string.recipe_metadata_highlight_favorite_count,
          ICookUtils.formatCount(view.context, view.recipe.favoritesCount)
        ),
        Html.FROM_HTML_MODE_COMPACT
      )
    } else {
      view.binding.textFeaturesFavorite.visibility = View.GONE
    }
    // The badge shows only when vip is true.
    view.binding.vipBadge.visibility = if (!view.recipe.vip) View.GONE else View.VISIBLE
    if (view.recipe.cover != null) {
      FrescoUtils.loadImage(view.binding.imgTitle, view.recipe.cover!!.mediumURL)
    } else {
      // Clearing the image stops a recycled row from showing the previous recipe's cover.
      view.binding.imgTitle.setImageDrawable(null)
    }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: CollectionRecipeItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Without a recipe, the build fails here with IllegalStateException.
    if (!requiredFields.get(0)) {
      throw IllegalStateException("A value is required for recipe")
    }
  }

  override fun bind(view: CollectionRecipeItemView) {
    view.recipe = recipe!!
    view.setOnRecipeCardClick(onRecipeCardClick)
    view.setOnBtnRecipeMoreClick(onBtnRecipeMoreClick)
  }

  override fun bind(view: CollectionRecipeItemView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is CollectionRecipeItemViewModel_) {
      view.recipe = recipe!!
      view.setOnRecipeCardClick(onRecipeCardClick)
      view.setOnBtnRecipeMoreClick(onBtnRecipeMoreClick)
      return
    }
    // Recipes are compared with equals, and only changed values are pushed to the view; listeners
    // are pushed only when one side is null and the other is not.
    if (recipe != previouslyBoundModel.recipe) {
      view.recipe = recipe!!
    }
    if ((onRecipeCardClick == null) != (previouslyBoundModel.onRecipeCardClick == null)) {
      view.setOnRecipeCardClick(onRecipeCardClick)
    }
    if ((onBtnRecipeMoreClick == null) != (previouslyBoundModel.onBtnRecipeMoreClick == null)) {
      view.setOnBtnRecipeMoreClick(onBtnRecipeMoreClick)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CollectionRecipeItemViewModel_) return false
    if (!super.equals(other)) return false
    if (recipe != other.recipe) return false
    if ((onRecipeCardClick == null) != (other.onRecipeCardClick == null)) return false
    if ((onBtnRecipeMoreClick == null) != (other.onBtnRecipeMoreClick == null)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // The recipe's hash plus 0 or 1 for each listener's presence, matching what equals compares.
    result = 28629151 * result + (recipe?.hashCode() ?: 0)
    result = 31 * result + (if (onRecipeCardClick != null) 1 else 0)
    result = 31 * result + (if (onBtnRecipeMoreClick != null) 1 else 0)
    return result
  }

  /**
   * The row takes the full grid width, since its span equals totalSpanCount.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun id(key: CharSequence?, id: Long): CollectionRecipeItemViewModel_ {
    super.id(key, id)
    return this
  }

  override fun id(id: Long): CollectionRecipeItemViewModel_ {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: CollectionRecipeItemView
  ) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: CollectionRecipeItemView) {
  }

  /**
   * Removing the listeners also hides the more button, through setOnBtnRecipeMoreClick.
   */
  override fun unbind(view: CollectionRecipeItemView) {
    view.setOnRecipeCardClick(null)
    view.setOnBtnRecipeMoreClick(null)
  }

  override fun toString(): String {
    return "CollectionRecipeItemViewModel_{" +
        "recipe_Recipe=" + recipe +
        ", onRecipeCardClick_OnClickListener=" + onRecipeCardClick +
        ", onBtnRecipeMoreClick_OnClickListener=" + onBtnRecipeMoreClick +
        "}" + super.toString()
  }

  override fun getDefaultLayout(): Int = R.layout.model_collection_recipe_item

  /**
   * Builds the id from several numbers; ids forwards here.
   */
  override fun id(vararg ids: Number?): CollectionRecipeItemViewModel_ {
    super.id(*ids)
    return this
  }

  override fun ids(vararg ids: Number?): CollectionRecipeItemViewModel_ = id(*ids)

  /**
   * Builder aliases for the two listener setters.
   */
  override fun onClick(onClick: View.OnClickListener?): CollectionRecipeItemViewModel_ = onRecipeCardClick(onClick)

  override fun onMoreClick(onMoreClick: View.OnClickListener?): CollectionRecipeItemViewModel_ = onBtnRecipeMoreClick(onMoreClick)
}
