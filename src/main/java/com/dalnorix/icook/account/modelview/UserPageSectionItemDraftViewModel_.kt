/*
 * Holds the cover, title, description and click listener for one draft card and passes them to a
 * UserPageSectionItemDraftView. Chained setters store each prop after onMutation(), and addTo
 * registers the model with a controller. bind copies the props onto the view; the two-argument
 * form copies only those that changed since the previous model. handlePostBind then draws the
 * cover image and texts from the values the view now holds. unbind clears the listener.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

open class UserPageSectionItemDraftViewModel_ : EpoxyModel<UserPageSectionItemDraftView>(), GeneratedModel<UserPageSectionItemDraftView> {
  /**
   * Compared only by whether it is null, in equals, in hashCode and in the diffing bind.
   */
  @JvmField var onItemClickListener_OnClickListener: View.OnClickListener? = null
  @JvmField var cover_String: String? = null
  @JvmField var title_String: String? = null
  @JvmField var description_String: String? = null

  // Applies the bound props to the view once all of them are set.
  override fun handlePostBind(view: UserPageSectionItemDraftView, position: Int) {
    // Checks that no setter changed the model while it was being bound; position is passed along
    // for the error.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val cover = view.cover
    // A cover of length zero takes the same branch as null and shows the placeholder.
    if (cover != null && cover.length != 0) {
      FrescoUtils.loadImage(view.binding.imageCover, view.cover)
    } else {
      // Fallback image when the draft has no cover
      view.binding.imageCover.setActualImageResource(R.drawable.image_user_page_cover_placeholder)
    }
    // The texts are read back from the view, so they show what bind has just set.
    view.binding.textTitle.text = view.title
    view.binding.textDescription.text = view.description
  }

  override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, target: UserPageSectionItemDraftView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(epoxyController: EpoxyController) {
    // Adds through the base class, then runs the controller's debug validation for this model.
    super.addTo(epoxyController)
    addWithDebugValidation(epoxyController)
  }

  override fun bind(view: UserPageSectionItemDraftView) {
    view.cover = cover_String
    view.setOnItemClickListener(onItemClickListener_OnClickListener)
    view.title = title_String
    view.description = description_String
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPageSectionItemDraftViewModel_) return false
    if (!super.equals(other)) return false
    // Two different non-null listeners count as equal, so replacing only the listener does not
    // mark the model as changed.
    if ((onItemClickListener_OnClickListener == null) != (other.onItemClickListener_OnClickListener == null)) {
      return false
    }
    if (cover_String != other.cover_String) {
      return false
    }
    if (title_String != other.title_String) {
      return false
    }
    if (description_String != other.description_String) {
      return false
    }
    return true
  }

  // Only the props that differ from the previously bound model are set again.
  override fun bind(view: UserPageSectionItemDraftView, previousModel: EpoxyModel<*>) {
    // A previous model of another type has no props to compare, so every prop is set as in the
    // one-argument bind.
    if (previousModel !is UserPageSectionItemDraftViewModel_) {
      view.cover = cover_String
      view.setOnItemClickListener(onItemClickListener_OnClickListener)
      view.title = title_String
      view.description = description_String
      return
    }
    if (cover_String != previousModel.cover_String) {
      view.cover = cover_String
    }
    // Example: previous listener A and new listener B, both non-null, match in nullness, so the
    // view keeps A. Going from null to B sets B.
    if ((onItemClickListener_OnClickListener == null) != (previousModel.onItemClickListener_OnClickListener == null)) {
      view.setOnItemClickListener(onItemClickListener_OnClickListener)
    }
    if (title_String != previousModel.title_String) {
      view.title = title_String
    }
    if (description_String != previousModel.description_String) {
      view.description = description_String
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_user_page_section_item_draft
  }

  /**
   * With every prop null and no listener, the result is super.hashCode() times 31^8, wrapping on
   * Int overflow.
   */
  override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151 + (cover_String?.hashCode() ?: 0)
    result = 31 * result + (title_String?.hashCode() ?: 0)
    result = 31 * result + (description_String?.hashCode() ?: 0)
    // Adds 1 or 0 for the listener, in line with equals, which compares only whether it is
    // present.
    result = 31 * result + (if (onItemClickListener_OnClickListener != null) 1 else 0)
    return result
  }

  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
    // Returning the full spanCount makes the card take a whole row in a grid.
    return spanCount
  }

  override fun id(key: Long): EpoxyModel<UserPageSectionItemDraftView> {
    super.id(key)
    return this
  }

  override fun onViewDetachedFromWindow(target: UserPageSectionItemDraftView) {
  }

  override fun onVisibilityStateChanged(state: Int, target: UserPageSectionItemDraftView) {
  }

  override fun unbind(target: UserPageSectionItemDraftView) {
    // Removes the listener so that a recycled view stops calling this model's callback.
    target.setOnItemClickListener(null)
  }

  override fun toString(): String {
    return "UserPageSectionItemDraftViewModel_{cover_String=" + cover_String +
        ", title_String=" + title_String +
        ", description_String=" + description_String +
        ", onItemClickListener_OnClickListener=" + onItemClickListener_OnClickListener +
        "}" +
        super.toString()
  }

  /**
   * Sets the id from a string key but returns Unit, so it ends a setter chain.
   */
  fun withId(key: String) {
    super.id(key)
  }

  override fun id(key: CharSequence?): UserPageSectionItemDraftViewModel_ {
    super.id(key)
    return this
  }

    /**
     * Each setter calls onMutation before storing its value, which lets the base class reject a
     * change made after the model was added. Each returns this for chaining.
     */
    fun cover(value: String?): UserPageSectionItemDraftViewModel_ {
        onMutation()
        this.cover_String = value
        return this
    }

    fun title(value: String?): UserPageSectionItemDraftViewModel_ {
        onMutation()
        this.title_String = value
        return this
    }

    fun description(value: String?): UserPageSectionItemDraftViewModel_ {
        onMutation()
        this.description_String = value
        return this
    }

    fun onItemClickListener(value: View.OnClickListener?): UserPageSectionItemDraftViewModel_ {
        onMutation()
        this.onItemClickListener_OnClickListener = value
        return this
    }

}
