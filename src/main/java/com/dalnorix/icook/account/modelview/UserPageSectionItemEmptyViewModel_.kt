/*
 * Carries a section type and an isSelf flag to a UserPageSectionItemEmptyView and picks the
 * empty-state picture and message from them. type(...) records in assignedFlags that a type was
 * given, and addTo rejects a model without one, which lets bind use type_String!!. bind copies
 * both props onto the view, and the diffing bind copies only the changed ones. handlePostBind
 * reads the props back from the view to choose resources: isSelf picks between the _self and
 * _other string of each section.
 */
package com.dalnorix.icook.account.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class UserPageSectionItemEmptyViewModel_ : EpoxyModel<UserPageSectionItemEmptyView>(), GeneratedModel<UserPageSectionItemEmptyView> {
  /**
   * Bit 1 is set by type(...) and checked in addTo.
   */
  @JvmField val assignedFlags = BitSet(2)
  @JvmField var isSelf_Boolean: Boolean = false
  @JvmField var type_String: String? = null

  // Shows the empty-state image and text for the section type.
  override fun handlePostBind(view: UserPageSectionItemEmptyView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Example: type "collection" with isSelf true shows the collection picture and the _self
    // collection text. A type matching none of the four strings changes neither the image nor the
    // text.
    when (view.type) {
      "collection" -> {
        view.binding.image.setImageResource(R.drawable.image_user_page_empty_collection)
        if (view.isSelf) {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_collection_self)
        } else {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_collection_other)
        }
      }
      "latest_recipes" -> {
        view.binding.image.setImageResource(R.drawable.image_user_page_empty_latest_dishes)
        if (view.isSelf) {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_latest_recipes_self)
        } else {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_latest_recipes_other)
        }
      }
      "featured_recipes" -> {
        view.binding.image.setImageResource(R.drawable.image_user_page_empty_feature_recipes)
        if (view.isSelf) {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_feature_recipes_self)
        } else {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_feature_recipes_other)
        }
      }
      "latest_dishes" -> {
        view.binding.image.setImageResource(R.drawable.image_user_page_empty_latest_dishes)
        if (view.isSelf) {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_latest_dishes_self)
        } else {
          view.binding.textDescription.text = view.context.getString(R.string.text_user_page_section_empty_latest_dishes_other)
        }
      }
      else -> {
      }
    }
  }

  override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, target: UserPageSectionItemEmptyView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(epoxyController: EpoxyController) {
    super.addTo(epoxyController)
    addWithDebugValidation(epoxyController)
    // The check runs after the model has been added, so a model without a type throws from addTo.
    // This is what keeps type_String non-null in bind.
    if (!assignedFlags.get(1)) {
      throw IllegalStateException("A value is required for type")
    }
  }

  override fun bind(view: UserPageSectionItemEmptyView) {
    // Non-null for any model that passed addTo's type check.
    view.type = type_String!!
    view.setIsSelf(isSelf_Boolean)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserPageSectionItemEmptyViewModel_) return false
    if (!super.equals(other)) return false
    if (isSelf_Boolean != other.isSelf_Boolean) return false
    // Null-safe comparison: two null types are equal, and null against non-null is not.
    if ((if (type_String != null) type_String != other.type_String else other.type_String != null)) return false
    return true
  }

  // Only the props that differ from the previously bound model are set again.
  override fun bind(view: UserPageSectionItemEmptyView, previousModel: EpoxyModel<*>) {
    // A previous model of another type gives nothing to diff against, so both props are set.
    if (previousModel !is UserPageSectionItemEmptyViewModel_) {
      view.type = type_String!!
      view.setIsSelf(isSelf_Boolean)
      return
    }
    if (type_String != previousModel.type_String) {
      view.type = type_String!!
    }
    if (isSelf_Boolean != previousModel.isSelf_Boolean) {
      view.setIsSelf(isSelf_Boolean)
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_user_page_section_item_empty
  }

  override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151 + (if (isSelf_Boolean) 1 else 0)
    result = 31 * result + (type_String?.hashCode()?:0)
    return result
  }

  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
    return spanCount
  }

  override fun id(key: Long): EpoxyModel<UserPageSectionItemEmptyView> {
    super.id(key)
    return this
  }

  override fun onViewDetachedFromWindow(target: UserPageSectionItemEmptyView) {
  }

  override fun onVisibilityStateChanged(state: Int, target: UserPageSectionItemEmptyView) {
  }

  /**
   * The view gets no listener from this model, so there is nothing to clear.
   */
  override fun unbind(target: UserPageSectionItemEmptyView) {
  }

  override fun toString(): String {
    return "UserPageSectionItemEmptyViewModel_{isSelf_Boolean=" + isSelf_Boolean +
        ", type_String=" + type_String +
        "}" +
        super.toString()
  }

  /**
   * Unlike the draft model's withId, this returns this for chaining.
   */
  fun withId(key: String): UserPageSectionItemEmptyViewModel_ {
    super.id(key)
    return this
  }

  /**
   * Does not touch assignedFlags, so isSelf may stay at its default of false.
   */
  fun isSelf(isSelf: Boolean): UserPageSectionItemEmptyViewModel_ {
    onMutation()
    this.isSelf_Boolean = isSelf
    return this
  }

  /**
   * Marks the type as given before storing it, which is the mark addTo requires.
   */
  fun type(type: String): UserPageSectionItemEmptyViewModel_ {
    assignedFlags.set(1)
    onMutation()
    this.type_String = type
    return this
  }

  override fun id(key: CharSequence?): UserPageSectionItemEmptyViewModel_ {
    super.id(key)
    return this
  }
}
