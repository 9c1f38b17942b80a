/*
 * An Epoxy model for a history row. Builder calls record the type, cover, list count, title,
 * author and click listener, and addTo rejects a model that lacks type, cover or listCount. bind
 * copies the values onto a HistoryItemView, and handlePostBind then reads type back to show either
 * the recipe cover or the list cover with its count, loading images through FrescoUtils. equals
 * and hashCode include every property, but the click listener counts only as present or absent.
 */
package com.dalnorix.icook.history.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

open class HistoryItemViewModel_ : EpoxyModel<HistoryItemView>(), GeneratedModel<HistoryItemView>, HistoryItemViewModelBuilder {
  /**
   * Bits 0, 1 and 2 record that type, cover and listCount were set, and addTo checks them. The
   * title, author and listener set no bit and are optional.
   */
  private val assignedProperties: BitSet = BitSet(6)
  private var type_String: String? = null
  private var cover_Optional: Optional<String>? = null
  private var listCount_Optional: Optional<Int>? = null
  /**
   * Starts empty. title() stores text here, and bind resolves it to a string with the view's
   * context.
   */
  private val title_StringAttributeData: StringAttributeData = StringAttributeData()
  private val author_StringAttributeData: StringAttributeData = StringAttributeData()
  private var itemClickListener_OnClickListener: View.OnClickListener? = null

  /**
   * Compares the model's current state with the state it had when added to the controller, and
   * fails with this message if they differ.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: HistoryItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Runs after bind, so the type, cover and listCount read below are the values bind just copied
   * onto the view. Visibility is set on every bind, including a partial rebind, because a recycled
   * view may still show the other type's layout.
   */
  override fun handlePostBind(objectToBind: HistoryItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val binding = objectToBind.binding
    // The type must exactly match "List" or "Recipe". Any other value skips both branches and
    // leaves the views as they were.
    if (objectToBind.type == "List") {
      binding.apply {
        imgCoverRecipe.visibility = View.GONE
        imgCoverList.visibility = View.VISIBLE
        viewShadow.visibility = View.VISIBLE
        textListCount.visibility = View.VISIBLE
      }
      val coverUrl: String? = objectToBind.cover.orNull()
      // An absent cover or an empty URL takes the placeholder path below, and the count then shows
      // 0 whatever listCount holds.
      if (!coverUrl.isNullOrEmpty()) {
        FrescoUtils.loadImage(binding.imgCoverList, objectToBind.cover.get())
        binding.textListCount.text = objectToBind.listCount.get().toString()
        return
      }
      // No cover for the list: show the placeholder and an empty count
      binding.imgCoverList.setImageDrawable(objectToBind.resources.getDrawable(R.drawable.cover_list_placeholder))
      binding.textListCount.text = "0"
      return
    }
    if (objectToBind.type == "Recipe") {
      binding.apply {
        viewShadow.visibility = View.GONE
        imgCoverRecipe.visibility = View.VISIBLE
        imgCoverList.visibility = View.GONE
        textListCount.visibility = View.GONE
      }
      FrescoUtils.loadImage(binding.imgCoverRecipe, objectToBind.cover.get())
    }
  }

  override fun type(type: String): HistoryItemViewModel_ {
    this.assignedProperties.set(0)
    // onMutation runs before the change so Epoxy can reject edits to a model already added to a
    // controller.
    onMutation()
    this.type_String = type
    return this
  }

  override fun cover(cover: Optional<String>): HistoryItemViewModel_ {
    this.assignedProperties.set(1)
    onMutation()
    this.cover_Optional = cover
    return this
  }

  override fun listCount(listCount: Optional<Int>): HistoryItemViewModel_ {
    this.assignedProperties.set(2)
    onMutation()
    this.listCount_Optional = listCount
    return this
  }

  /**
   * Unlike type, cover and listCount, title sets no assigned bit and does not call onMutation.
   */
  override fun title(title: CharSequence): HistoryItemViewModel_ {
    this.title_StringAttributeData.setValue(title)
    return this
  }

  override fun author(authorString: CharSequence): HistoryItemViewModel_ {
    this.author_StringAttributeData.setValue(authorString)
    return this
  }

  override fun itemClickListener(listener: View.OnClickListener?): HistoryItemViewModel_ {
    onMutation()
    this.itemClickListener_OnClickListener = listener
    return this
  }

  /**
   * The base addTo and debug validation run first. The required properties are then checked in the
   * order cover, type, listCount, so a model missing several of them reports cover first.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!this.assignedProperties.get(1)) {
      throw IllegalStateException("A value is required for cover")
    }
    if (!this.assignedProperties.get(0)) {
      throw IllegalStateException("A value is required for type")
    }
    if (!this.assignedProperties.get(2)) {
      throw IllegalStateException("A value is required for listCount")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is HistoryItemViewModel_) {
      return false
    }
    // The base comparison covers Epoxy's own model state before any of this model's properties.
    if (!super.equals(other)) {
      return false
    }
    val that: HistoryItemViewModel_ = other
    if (this.type_String != that.type_String) {
      return false
    }
    if (this.cover_Optional != that.cover_Optional) {
      return false
    }
    if (this.listCount_Optional != that.listCount_Optional) {
      return false
    }
    if (this.title_StringAttributeData != that.title_StringAttributeData) {
      return false
    }
    if (this.author_StringAttributeData != that.author_StringAttributeData) {
      return false
    }
    // Only presence matters here. Two models with different non-null listeners are equal, so a
    // fresh listener instance does not mark the row as changed.
    if ((this.itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // 31^4: four empty slots precede the properties
    var result: Int = super.hashCode() * 923521
    result = 31 * result + (if (this.type_String != null) this.type_String.hashCode() else 0)
    result = 31 * result + (if (this.cover_Optional != null) this.cover_Optional.hashCode() else 0)
    result = 31 * result + (if (this.listCount_Optional != null) this.listCount_Optional.hashCode() else 0)
    result = 31 * result + title_StringAttributeData.hashCode()
    result = 31 * result + author_StringAttributeData.hashCode()
    // Matches equals: the listener adds 1 when set and 0 when null, never its own hash.
    result = 31 * result + (if (itemClickListener_OnClickListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "HistoryItemViewModel_{" +
        "type_String=" + type_String +
        ", cover_Optional=" + cover_Optional +
        ", listCount_Optional=" + listCount_Optional +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", author_StringAttributeData=" + author_StringAttributeData +
        ", itemClickListener_OnClickListener=" + itemClickListener_OnClickListener +
        "}" +
        super.toString()
  }

  /**
   * Overridden so that builder chains keep returning this type.
   */
  override fun id(id: Long): HistoryItemViewModel_ {
    super.id(id)
    return this
  }

  override fun unbind(`object`: HistoryItemView) {
    super.unbind(`object`)
    // Clearing the listener stops a recycled view from running the previous row's handler on a
    // click.
    `object`.setItemClickListener(null)
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_history_item
  }

  /**
   * A full bind copies every property. The !! assertions hold for models that passed addTo's
   * required-property checks.
   */
  override fun bind(`object`: HistoryItemView) {
    super.bind(`object`)
    `object`.cover = cover_Optional!!
    `object`.setAuthor(author_StringAttributeData.toString(`object`.context))
    `object`.setItemClickListener(itemClickListener_OnClickListener)
    `object`.setTitle(title_StringAttributeData.toString(`object`.context))
    `object`.type = type_String!!
    `object`.listCount = listCount_Optional!!
  }

  /**
   * On a partial rebind, each property is pushed only when it differs from the previous model, and
   * handlePostBind still reapplies visibility and images afterwards.
   */
  override fun bind(`object`: HistoryItemView, previousModel: EpoxyModel<*>) {
    if (previousModel !is HistoryItemViewModel_) {
      bind(`object`)
      return
    }
    val that: HistoryItemViewModel_ = previousModel
    if (this.cover_Optional != that.cover_Optional) {
      `object`.cover = cover_Optional!!
    }
    if (this.author_StringAttributeData != that.author_StringAttributeData) {
      `object`.setAuthor(author_StringAttributeData.toString(`object`.context))
    }
    // A listener replaced by a different non-null listener is not set again here, which matches
    // equals.
    if ((this.itemClickListener_OnClickListener == null) != (that.itemClickListener_OnClickListener == null)) {
      `object`.setItemClickListener(itemClickListener_OnClickListener)
    }
    if (this.title_StringAttributeData != that.title_StringAttributeData) {
      `object`.setTitle(title_StringAttributeData.toString(`object`.context))
    }
    if (this.type_String != that.type_String) {
      `object`.type = type_String!!
    }
    if (this.listCount_Optional != that.listCount_Optional) {
      `object`.listCount = listCount_Optional!!
    }
  }

  /**
   * The item always spans the full row. In a grid of 3 spans, it takes all 3.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun id(vararg ids: Number?): HistoryItemViewModel_ {
    super.id(*ids)
    return this
  }

  override fun setIds(vararg ids: Number?): HistoryItemViewModel_ = id(*ids)

  override fun setTitle(title: CharSequence): HistoryItemViewModel_ = title(title)

  /**
   * The builder's subtitle fills the author line, the only secondary text this row has.
   */
  override fun setSubtitle(subtitle: CharSequence): HistoryItemViewModel_ = author(subtitle)

  override fun setClickListener(listener: View.OnClickListener?): HistoryItemViewModel_ = itemClickListener(listener)

  /** The row shows a cover, title, author line and a list's recipe count: no badge, note or label. */
  override fun setOptionalBadge(badge: Optional<*>?): HistoryItemViewModel_ =
    throw UnsupportedOperationException("HistoryItemView has no badge")

  override fun setOptionalNote(note: Optional<*>?): HistoryItemViewModel_ =
    throw UnsupportedOperationException("HistoryItemView has no note")

  override fun setLabel(label: String?): HistoryItemViewModel_ =
    throw UnsupportedOperationException("HistoryItemView has no label")
}
