/*
 * An Epoxy model for VipItemHeaderView with one required prop, the header, given as text or as a
 * string resource. A one-bit BitSet records whether a header was set, and addTo throws if it was
 * not. Binding stores the resolved header on the view's property, and handlePostBind then copies
 * it into the text view, so the text appears only after both steps. Rebinding over a model of the
 * same class rewrites the property only when the header data differs, but the post-bind copy runs
 * every time.
 */
package com.dalnorix.icook.vip.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import com.dalnorix.icook.R
import java.util.BitSet

public open class VipItemHeaderViewModel_ : EpoxyModel<VipItemHeaderView>(),
    GeneratedModel<VipItemHeaderView>, VipItemHeaderViewModelBuilder {
  /**
   * Bit 0 is set by either header overload and is never cleared.
   */
  @JvmField
  public val headerSet: BitSet = BitSet(1)

  /**
   * One instance lasts for the model's whole life, and the header overloads overwrite its value in
   * place.
   */
  @JvmField
  public val header_StringAttributeData: StringAttributeData = StringAttributeData()

  public override fun handlePostBind(view: VipItemHeaderView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The header text is applied after all props are bound.
    view.binding.headerText.text = view.header
  }

  public override fun handlePreBind(holder: EpoxyViewHolder, view: VipItemHeaderView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public open override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The check runs after the model has already been added, so a missing header throws while the
    // controller is building its models.
    if (!headerSet.get(0)) {
      throw IllegalStateException("A value is required for header")
    }
  }

  public override fun getDefaultLayout(): Int = R.layout.vip_item_header

  public open override fun bind(view: VipItemHeaderView) {
    super.bind(view)
    // A resource id is resolved here with the view's context.
    view.header = header_StringAttributeData.toString(view.context)
  }

  public open override fun bind(view: VipItemHeaderView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is VipItemHeaderViewModel_) {
      bind(view)
      return
    }
    // The same text or the same resource id compares equal, which skips the property write.
    if (header_StringAttributeData != previouslyBoundModel.header_StringAttributeData) {
      view.header = header_StringAttributeData.toString(view.context)
    }
  }

  /**
   * Spans the full row in a grid: with 4 total spans it returns 4.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  public open override fun id(id: Long): VipItemHeaderViewModel_ {
    super.id(id)
    return this
  }

  public open override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: VipItemHeaderView
  ) {
  }

  public open override fun onVisibilityStateChanged(visibilityState: Int, view: VipItemHeaderView) {
  }

  public open override fun unbind(view: VipItemHeaderView) {
    super.unbind(view)
  }

  public open override fun toString(): String =
      "VipItemHeaderViewModel_{" +
      "header_StringAttributeData=${header_StringAttributeData}" +
      "}" + super.toString()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VipItemHeaderViewModel_) return false
    if (!super.equals(other)) return false
    if (header_StringAttributeData != other.header_StringAttributeData) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode()
    // Combines the base hash with the header data so that equal headers hash alike.
    result = 28629151 * result + (header_StringAttributeData?.hashCode() ?: 0)
    return result
  }

  /**
   * Sets a string id, the same way id(key) does.
   */
  public fun withId(key: String): VipItemHeaderViewModel_ {
    super.id(key)
    return this
  }

  public override fun header(header: CharSequence): VipItemHeaderViewModel_ {
    // Marks the header as set before the mutation check and the value write.
    headerSet.set(0)
    onMutation()
    header_StringAttributeData.setValue(header)
    return this
  }

  /**
   * The resource is resolved only at bind time, using the view's context.
   */
  public override fun header(@androidx.annotation.StringRes stringRes: Int): VipItemHeaderViewModel_ {
    headerSet.set(0)
    onMutation()
    header_StringAttributeData.setValue(stringRes)
    return this
  }

  public override fun id(key: CharSequence?): VipItemHeaderViewModel_ {
    super.id(key)
    return this
  }

  public override fun setKey(key: CharSequence?): VipItemHeaderViewModel_ = id(key)

  /**
   * Alias of header(Int), so the title resource becomes the header.
   */
  public override fun setTitleRes(titleRes: Int): VipItemHeaderViewModel_ = header(titleRes)

  /** The header is one line of text, with no subtitle. */
  public override fun setSubtitle(subtitle: CharSequence?): VipItemHeaderViewModel_ =
    throw UnsupportedOperationException("VipItemHeaderView has no subtitle")
}
