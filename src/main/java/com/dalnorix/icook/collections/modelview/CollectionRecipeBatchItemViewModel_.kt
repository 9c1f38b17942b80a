/*
 * An Epoxy model for the batch recipe row. Its builder methods store a recipe, a checked flag and
 * a click listener, marking which of them were set in a bit set. bind pushes these onto the view:
 * all of them, or only the changed ones when it is diffing against a previous model.
 * handlePostBind then reads the recipe off the view to fill the title, author, save and favorite
 * counts, VIP badge and cover. equals and hashCode cover the same fields that bind applies.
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

public open class CollectionRecipeBatchItemViewModel_ : EpoxyModel<CollectionRecipeBatchItemView>(), GeneratedModel<CollectionRecipeBatchItemView>, CollectionRecipeBatchItemViewModelBuilder {
  /**
   * Bit 0 records that isChecked was set and bit 1 that recipe was set. Only bit 1 is ever tested,
   * in addTo.
   */
  @JvmField
  val assignedFlags: BitSet = BitSet(3)

  @JvmField
  var isChecked_Boolean: Boolean = false

  @JvmField
  var recipe_Recipe: Recipe? = null

  @JvmField
  var btnItemClick_OnClickListener: View.OnClickListener? = null

  /**
   * Runs before binding and fails if a setter changed the model after it was added to the
   * controller.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, view: CollectionRecipeBatchItemView, position: Int) {
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.",
      position
    )
  }

  /**
   * Reads view.recipe, which bind has just assigned, rather than the model's own field.
   */
  override fun handlePostBind(view: CollectionRecipeBatchItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val binding = view.binding
    val recipe = view.recipe
    val context = view.context

    binding.textTitle.text = recipe.name
    binding.textAuthor.text = recipe.user.nickname

    // A null saves count counts as zero. So null or 0 hides the label, while 1200 shows it, with
    // ICookUtils formatting the count inside the HTML string resource.
    val savesCount = recipe.savesCount ?: 0
    if (savesCount > 0) {
      binding.textFeaturesSave.visibility = View.VISIBLE
      binding.textFeaturesSave.text = Html.fromHtml(
        context.getString(
          R.string.recipe_metadata_highlight_save_count,
          ICookUtils.formatCount(context, savesCount)
        ),
        Html.FROM_HTML_MODE_COMPACT
      )
    } else {
      binding.textFeaturesSave.visibility = View.GONE
    }

    // Same pattern for favorites, except favoritesCount is compared directly with no null
    // fallback.
    if (recipe.favoritesCount > 0) {
      binding.textFeaturesFavorite.visibility = View.VISIBLE
      binding.textFeaturesFavorite.text = Html.fromHtml(
        context.getString(
          R.string.recipe_metadata_highlight_favorite_count,
          ICookUtils.formatCount(context, recipe.favoritesCount)
        ),
        Html.FROM_HTML_MODE_COMPACT
      )
    } else {
      binding.textFeaturesFavorite.visibility = View.GONE
    }

    // vip is compared with true, so a null value hides the badge.
    binding.vipBadge.visibility = if (recipe.vip == true) View.VISIBLE else View.GONE

    val cover = recipe.cover
    // Without a cover the drawable is cleared, so a recycled view does not keep the previous
    // recipe's image.
    if (cover != null) {
      val url = cover.mediumURL
      FrescoUtils.loadImage(binding.imgTitle, url)
    } else {
      binding.imgTitle.setImageDrawable(null)
    }
  }

  /**
   * Adding a model without a recipe fails here, before bind would reach the non-null assertion on
   * recipe_Recipe.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedFlags.get(1)) {
      throw IllegalStateException("A value is required for recipe")
    }
  }

  override fun bind(view: CollectionRecipeBatchItemView) {
    super.bind(view)
    view.recipe = recipe_Recipe!!
    view.setIsChecked(isChecked_Boolean)
    view.setBtnItemClick(btnItemClick_OnClickListener)
  }

  /**
   * When the previous model is the same type, only the changed properties are pushed to the view.
   * Otherwise it falls back to a full bind.
   */
  override fun bind(view: CollectionRecipeBatchItemView, previousModel: EpoxyModel<*>) {
    if (previousModel !is CollectionRecipeBatchItemViewModel_) {
      bind(view)
      return
    }
    if (recipe_Recipe != previousModel.recipe_Recipe) {
      view.recipe = recipe_Recipe!!
    }
    if (isChecked_Boolean != previousModel.isChecked_Boolean) {
      view.setIsChecked(isChecked_Boolean)
    }
    // Listeners are compared only on being null or not, as in equals. Swapping one non-null
    // listener for another therefore does not reach the view here.
    if ((btnItemClick_OnClickListener == null) != (previousModel.btnItemClick_OnClickListener ==
        null)) {
      view.setBtnItemClick(btnItemClick_OnClickListener)
    }
  }

  /**
   * Clearing the listener keeps a recycled view from firing clicks for the recipe it used to show.
   */
  override fun unbind(view: CollectionRecipeBatchItemView) {
    super.unbind(view)
    view.setBtnItemClick(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: CollectionRecipeBatchItemView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: CollectionRecipeBatchItemView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  public override fun getDefaultLayout(): Int = R.layout.model_collection_recipe_batch_item

  /**
   * Returning the whole span count makes the row take the full width of a grid.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Every setter calls onMutation before storing its value. That call is what lets Epoxy catch
   * changes made after the model was added.
   */
  override fun recipe(recipe: Recipe): CollectionRecipeBatchItemViewModel_ {
    assignedFlags.set(1)
    onMutation()
    this.recipe_Recipe = recipe
    return this
  }

  override fun btnItemClick(listener: View.OnClickListener?): CollectionRecipeBatchItemViewModel_ {
    onMutation()
    this.btnItemClick_OnClickListener = listener
    return this
  }

  override fun isChecked(isChecked: Boolean): CollectionRecipeBatchItemViewModel_ {
    assignedFlags.set(0)
    onMutation()
    this.isChecked_Boolean = isChecked
    return this
  }

  override fun id(id: Long): CollectionRecipeBatchItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Recipes are compared with their own equals, and listeners only on whether they are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CollectionRecipeBatchItemViewModel_) return false
    if (!super.equals(other)) return false
    if (isChecked_Boolean != other.isChecked_Boolean) return false
    if (recipe_Recipe != other.recipe_Recipe) return false
    if ((btnItemClick_OnClickListener == null) != (other.btnItemClick_OnClickListener == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // 28629151 is 31^5: four empty listener slots followed by the isChecked slot
    var result = super.hashCode() * 28629151 + (if (isChecked_Boolean) 1 else 0)
    result = 31 * result + (recipe_Recipe?.hashCode() ?: 0)
    result = 31 * result + (if (btnItemClick_OnClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "CollectionRecipeBatchItemViewModel_{" +
        "isChecked_Boolean=" + isChecked_Boolean +
        ", recipe_Recipe=" + recipe_Recipe +
        ", btnItemClick_OnClickListener=" + btnItemClick_OnClickListener +
        "}" +
        super.toString()
  }

  override fun id(vararg ids: Number?): CollectionRecipeBatchItemViewModel_ {
    super.id(*ids)
    return this
  }

  override fun ids(vararg ids: Number?): CollectionRecipeBatchItemViewModel_ = id(*ids)

  /**
   * The generic onClick and selected builder calls map onto the listener and checked setters.
   */
  override fun onClick(onClick: View.OnClickListener?): CollectionRecipeBatchItemViewModel_ = btnItemClick(onClick)

  override fun selected(selected: Boolean): CollectionRecipeBatchItemViewModel_ = isChecked(selected)
}
