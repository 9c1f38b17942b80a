/*
 * Describes a blank spacer row for an Epoxy list and sizes its UserPageBlankView. The two chained
 * setters call onMutation and store the status bar height and the fit-windows flag. bind pushes
 * them onto the view, and handlePostBind then reads them back from the view to set the root's
 * height. Unlike the user row, no prop is required and no bit set is kept.
 */
package com.dalnorix.icook.account.modelview

import android.os.Build
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.WoWoUtil

open class UserPageBlankViewModel_ : EpoxyModel<UserPageBlankView>(),
    GeneratedModel<UserPageBlankView> {
  public var fitWindows: Boolean = false

  public var statusBarHeight: Int = 0

  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records hashCode so the later validate calls can detect changes made after adding.
    addWithDebugValidation(controller)
  }

  public override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: UserPageBlankView,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  public override fun handlePostBind(
    `object`: UserPageBlankView,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // 56dp high; below API 29 the status bar height is taken off unless the window fits it
    val layoutParams = `object`.binding.root.layoutParams
    val height = WoWoUtil.dpToPx(56, `object`.context)
    // For example, if dpToPx returns 168 and statusBarHeight is 72, API 28 with fitWindows false
    // gives 96, while API 29 or higher, or fitWindows true, keeps 168.
    layoutParams.height =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !`object`.fitWindows) height - `object`.statusBarHeight
        else height
    // Assigning the params back, rather than only mutating them, makes the view request a new
    // layout.
    `object`.binding.root.layoutParams = layoutParams
  }

  public override fun unbind(`object`: UserPageBlankView) {
    super.unbind(`object`)
  }

  public override fun onVisibilityStateChanged(
    visibilityState: Int,
    `object`: UserPageBlankView
  ) {
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  public override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    `object`: UserPageBlankView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
        `object`)
  }

  public fun fitWindows(fitWindows: Boolean): UserPageBlankViewModel_ {
    onMutation()
    this.fitWindows = fitWindows
    return this
  }

  public fun statusBarHeight(statusBarHeight: Int): UserPageBlankViewModel_ {
    onMutation()
    this.statusBarHeight = statusBarHeight
    return this
  }

  public override fun bind(`object`: UserPageBlankView) {
    super.bind(`object`)
    `object`.setStatusBarHeight(statusBarHeight)
    `object`.setFitWindows(fitWindows)
  }

  /**
   * Falls back to a full bind for any other model type. Otherwise only the values that changed are
   * written.
   */
  public override fun bind(`object`: UserPageBlankView, previousModel: EpoxyModel<*>) {
    if (previousModel !is UserPageBlankViewModel_) {
      bind(`object`)
      return
    }
    if (statusBarHeight != previousModel.statusBarHeight) {
      `object`.setStatusBarHeight(statusBarHeight)
    }
    if (fitWindows != previousModel.fitWindows) {
      `object`.setFitWindows(fitWindows)
    }
  }

  public override fun getDefaultLayout(): Int = R.layout.model_user_page_blank_view

  /**
   * Spans the whole row in a grid.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
      totalSpanCount

  public override fun id(id: Long): UserPageBlankViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Gives every model built this way the same string id, blank.
   */
  public fun withBlankId(): UserPageBlankViewModel_ {
    super.id("blank")
    return this
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is UserPageBlankViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Both props take part in equality, so a change to either one makes diffing rebind the row.
    if (fitWindows != other.fitWindows) {
      return false
    }
    if (statusBarHeight != other.statusBarHeight) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151 + (if (fitWindows) 1 else 0)
    // Adds statusBarHeight to the hash as its raw value.
    result = 31 * result + statusBarHeight
    return result
  }

  public override fun toString(): String {
    return "UserPageBlankViewModel_{" +
        "fitWindows_Boolean=" + fitWindows +
        ", statusBarHeight_Int=" + statusBarHeight +
        "}" +
        super.toString()
  }
}
