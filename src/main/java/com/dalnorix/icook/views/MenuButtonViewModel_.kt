/*
 * Describes one menu row to Epoxy and pushes its values onto a MenuButtonView. The chained setters
 * record title, subtitle, colours, icon, switch, dot and listeners on the model. Epoxy then calls
 * handlePreBind, then bind (the full form, or the diffing form when a previous model is given),
 * then handlePostBind. bind copies the values onto view properties, and handlePostBind applies
 * those properties to the child widgets. equals and hashCode decide whether a row needs rebinding,
 * and unbind detaches the listeners.
 */
package com.dalnorix.icook.views

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.R

class MenuButtonViewModel_ : EpoxyModel<MenuButtonView>(), GeneratedModel<MenuButtonView>, MenuButtonViewModelBuilder {

  /**
   * Null titleColor or icon leaves the widget untouched in handlePostBind. A null iconBackground
   * instead selects the plain gray icon style.
   */
  var titleColor_Integer: Int? = null
  var icon_Integer: Int? = null
  var iconBackground_Integer: Int? = null
  /**
   * Passed straight to the switch as a visibility constant. The default 0 equals View.VISIBLE, so
   * the switch shows unless set otherwise.
   */
  var switchVisibility_Int: Int = 0
  var switchStatus_Boolean: Boolean = false
  /**
   * A null value hides the notification dot, because handlePostBind maps it to View.GONE.
   */
  var dotVisibility_Integer: Int? = null
  val title_StringAttributeData: StringAttributeData = StringAttributeData(0)
  val subTitle_StringAttributeData: StringAttributeData = StringAttributeData(0)
  /**
   * Listeners count in equals, hashCode and the diffing bind only by whether they are null.
   * Swapping one non-null listener for another is therefore not seen as a change.
   */
  var clickCallback_OnClickListener: View.OnClickListener? = null
  var switchListener_OnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Like every setter here, it calls onMutation before writing so Epoxy can reject changes made
     * after the model was added to a controller. It returns this for chaining.
     */
    fun setTitleColor(titleColor: Int?): MenuButtonViewModel_  {
        onMutation()
        this.titleColor_Integer = titleColor
        return this
    }

  /**
   * Runs after bind and reads the values bind stored on the view, not the model fields. A change
   * to the model in between throws through the validation call.
   */
  override fun handlePostBind(view: MenuButtonView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    with(view.binding) {
      buttonText.text = view.title
      view.titleColor?.let {
        buttonText.setTextColor(it)
      }
      // With a background, the icon becomes a 12-size white glyph on a 20-size red backing.
      // Without one, the backing is reset and the icon drawn gray at size 20.
      view.iconBackground?.let {
        view.binding.buttonIcon.setBackgroundIcon(it)
        view.binding.buttonIcon.setBackgroundIconAlpha(1f)
        view.binding.buttonIcon.setBackgroundIconColor(view.context.getColor(R.color.ic_red_color))
        view.binding.buttonIcon.setBackgroundIconSize(20f)
        view.binding.buttonIcon.setIconColor(view.context.getColor(R.color.white))
        view.binding.buttonIcon.setIconSize(12f)
      } ?: run {
        view.binding.buttonIcon.setBackgroundIcon("")
        view.binding.buttonIcon.setIconColor(view.context.getColor(R.color.ic_gray_color))
        view.binding.buttonIcon.setIconSize(20f)
      }
      view.icon?.let {
        buttonIcon.setIcon(it)
      }
      subTitleText.text = view.subTitle
      menuSwitch.visibility = view.switchVisibility
      menuSwitch.isChecked = view.switchStatus
      // The tooltip needs both a tip string resource and isShowTips exactly true; a null
      // isShowTips counts as false.
      view.tipsStrRes?.let {
        if(view.isShowTips == true) {
          val tipsView = LayoutInflater.from(view.context).inflate(R.layout.layout_user_menu_tooltips, null)
          tipsView.findViewById<TextView>(R.id.text_tips)!!.setText(it)
          ViewTooltip
            .on(buttonText)
            .also {
              it.duration(5000)
              it.align(ViewTooltip.ALIGN.START)
              // Falls back to BOTTOM when the view has no position set.
              it.position(view.tipsPosition ?: ViewTooltip.Position.BOTTOM)
              it.color(view.context.getColor(R.color.ic_black_color))
              it.arrowWidth(16)
              it.arrowHeight(16)
              it.customView(tipsView)
              it.corner(40)
              // Tells the view's tip listener once the tooltip is actually on screen.
              it.onDisplay {
                view.tipsShownListener?.onTipShown()
              }
            }
            .show()
        }
      }
      // An explicit visibility is applied as given; null hides the dot.
      view.dotVisibility?.let {
        dotNotification.visibility = it
      } ?: run {
        dotNotification.visibility = View.GONE
      }
    }
  }

  /**
   * Throws if the model was changed after addTo and before this bind.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, view: MenuButtonView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Records the model's state when it joins the controller, so the later validate calls can detect
   * mutation.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * The base comparison runs first, then every stored field. Listeners are compared only by
   * nullness, matching hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is MenuButtonViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (titleColor_Integer != other.titleColor_Integer) {
      return false
    }
    if (icon_Integer != other.icon_Integer) {
      return false
    }
    if (iconBackground_Integer != other.iconBackground_Integer) {
      return false
    }
    if (switchVisibility_Int != other.switchVisibility_Int) {
      return false
    }
    if (switchStatus_Boolean != other.switchStatus_Boolean) {
      return false
    }
    if (dotVisibility_Integer != other.dotVisibility_Integer) {
      return false
    }
    if (title_StringAttributeData != other.title_StringAttributeData) {
      return false
    }
    if (subTitle_StringAttributeData != other.subTitle_StringAttributeData) {
      return false
    }
    if ((clickCallback_OnClickListener == null) != (other.clickCallback_OnClickListener == null)) {
      return false
    }
    if ((switchListener_OnCheckedChangeListener == null) != (other.switchListener_OnCheckedChangeListener == null)) {
      return false
    }
    return true
  }

  /**
   * Writes only the properties whose value differs from the previously bound model. A previous
   * model of another type gets a full bind instead.
   */
  override fun bind(view: MenuButtonView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is MenuButtonViewModel_) {
      bind(view)
      return
    }
    // Example: if only switchStatus went from false to true, only view.switchStatus is written.
    // The tip fields are not touched on this path.
    val that = previouslyBoundModel as MenuButtonViewModel_?
    if ((switchStatus_Boolean != that!!.switchStatus_Boolean)) {
      view.switchStatus = switchStatus_Boolean
    }
    if ((subTitle_StringAttributeData != that.subTitle_StringAttributeData)) {
      view.subTitle = subTitle_StringAttributeData.toString(view.context)
    }
    if ((titleColor_Integer != that.titleColor_Integer)) {
      view.titleColor = titleColor_Integer
    }
    if ((title_StringAttributeData != that.title_StringAttributeData)) {
      view.title = title_StringAttributeData.toString(view.context)
    }
    if ((switchListener_OnCheckedChangeListener == null) != (that.switchListener_OnCheckedChangeListener == null)) {
      view.setSwitchListener(switchListener_OnCheckedChangeListener)
    }
    if ((dotVisibility_Integer != that.dotVisibility_Integer)) {
      view.dotVisibility = dotVisibility_Integer
    }
    if ((iconBackground_Integer != that.iconBackground_Integer)) {
      view.iconBackground = iconBackground_Integer
    }
    if ((icon_Integer != that.icon_Integer)) {
      view.icon = icon_Integer
    }
    if ((clickCallback_OnClickListener == null) != (that.clickCallback_OnClickListener == null)) {
      view.setClickCallback(clickCallback_OnClickListener)
    }
    if ((switchVisibility_Int != that.switchVisibility_Int)) {
      view.switchVisibility = switchVisibility_Int
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_menu_button
  }

  /**
   * Uses the same fields as equals, and listeners add only 1 or 0, so models that are equal hash
   * alike.
   */
  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result += (if (titleColor_Integer != null) titleColor_Integer.hashCode() else 0)
    result = 31 * result + (if (icon_Integer != null) icon_Integer.hashCode() else 0)
    result = 31 * result + (if (iconBackground_Integer != null) iconBackground_Integer.hashCode() else 0)
    result = 31 * result + switchVisibility_Int
    result = 31 * result + if (switchStatus_Boolean) 1 else 0
    result = 28629151 * result + (if (dotVisibility_Integer != null) dotVisibility_Integer.hashCode() else 0)
    result = 31 * result + title_StringAttributeData.hashCode()
    result = 31 * result + subTitle_StringAttributeData.hashCode()
    result = 31 * result + if (clickCallback_OnClickListener != null) 1 else 0
    result = 31 * result + if (switchListener_OnCheckedChangeListener != null) 1 else 0
    return result
  }

  override fun id(id: Long): EpoxyModel<MenuButtonView> {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: MenuButtonView
  ) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: MenuButtonView) {
  }

  /**
   * Removes both listeners so a recycled view cannot call back into this row's handlers.
   */
  override fun unbind(view: MenuButtonView) {
    view.setClickCallback(null)
    view.setSwitchListener(null)
  }

  override fun toString(): String {
    return "MenuButtonViewModel_{" +
        "titleColor_Integer=" + titleColor_Integer +
        ", icon_Integer=" + icon_Integer +
        ", iconBackground_Integer=" + iconBackground_Integer +
        ", switchVisibility_Int=" + switchVisibility_Int +
        ", switchStatus_Boolean=" + switchStatus_Boolean +
        ", isShowTips_Boolean=null" +
        ", tipsStrRes_Integer=null" +
        ", tipsPosition_Position=null" +
        ", tipsShownListener_TipsShownListener=null" +
        ", dotVisibility_Integer=" + dotVisibility_Integer +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subTitle_StringAttributeData=" + subTitle_StringAttributeData +
        ", clickCallback_OnClickListener=" + clickCallback_OnClickListener +
        ", switchListener_OnCheckedChangeListener=" + switchListener_OnCheckedChangeListener +
        "}" + super.toString()
  }

  /**
   * Sets every view property. The tip fields have no counterpart in this model, so they are reset
   * to null on each full bind.
   */
  override fun bind(view: MenuButtonView) {
    view.switchStatus = switchStatus_Boolean
    view.tipsStrRes = null
    view.tipsShownListener = null
    view.subTitle = subTitle_StringAttributeData.toString(view.context)
    view.titleColor = titleColor_Integer
    view.title = title_StringAttributeData.toString(view.context)
    view.setSwitchListener(switchListener_OnCheckedChangeListener)
    view.isShowTips = null
    view.dotVisibility = dotVisibility_Integer
    view.iconBackground = iconBackground_Integer
    view.icon = icon_Integer
    view.setClickCallback(clickCallback_OnClickListener)
    view.tipsPosition = null
    view.switchVisibility = switchVisibility_Int
  }

  override fun setClickCallback(listener: View.OnClickListener?): MenuButtonViewModel_ {
    onMutation()
    clickCallback_OnClickListener = listener
    return this
  }

  override fun setIcon(icon: Int?): MenuButtonViewModel_  {
    onMutation()
    this.icon_Integer = icon
    return this
  }

  fun setSwitchVisibility(visibility: Int): MenuButtonViewModel_  {
    onMutation()
    this.switchVisibility_Int = visibility
    return this
  }

  override fun setTitleRes(@StringRes title: Int): MenuButtonViewModel_ {
    onMutation()
    this.title_StringAttributeData.setValue(title)
    return this
  }

  fun setTitle(title: String?): MenuButtonViewModel_ {
    onMutation()
    this.title_StringAttributeData.setValue(title)
    return this
  }

  // The setters UserMenuController's menuButton { } blocks call, as Epoxy generates them.
  fun id(id: Number): MenuButtonViewModel_ { super.id(id.toLong()); return this }
  fun id(key: CharSequence): MenuButtonViewModel_ { super.id(key); return this }
  override fun titleColor(titleColor: Int?): MenuButtonViewModel_ = setTitleColor(titleColor)
  override fun icon(icon: Int?): MenuButtonViewModel_ = setIcon(icon)
  override fun iconBackground(iconBackground: Int?): MenuButtonViewModel_ { onMutation(); iconBackground_Integer = iconBackground; return this }
  override fun switchVisibility(visibility: Int): MenuButtonViewModel_ = setSwitchVisibility(visibility)
  override fun switchStatus(switchStatus: Boolean): MenuButtonViewModel_ { onMutation(); switchStatus_Boolean = switchStatus; return this }
  override fun dotVisibility(dotVisibility: Int?): MenuButtonViewModel_ { onMutation(); dotVisibility_Integer = dotVisibility; return this }
  override fun titleRes(@StringRes title: Int): MenuButtonViewModel_ = setTitleRes(title)
  /**
   * A null title stays null; any other text is stored as a String.
   */
  fun title(title: CharSequence?): MenuButtonViewModel_ = setTitle(title?.toString())
  override fun subTitle(@StringRes subTitle: Int): MenuButtonViewModel_ { onMutation(); subTitle_StringAttributeData.setValue(subTitle); return this }
  override fun clickCallback(listener: View.OnClickListener?): MenuButtonViewModel_ = setClickCallback(listener)
  override fun switchListener(listener: CompoundButton.OnCheckedChangeListener?): MenuButtonViewModel_ { onMutation(); switchListener_OnCheckedChangeListener = listener; return this }

  override fun id(vararg ids: Number?): MenuButtonViewModel_ { super.id(*ids); return this }
  /**
   * setIds, setIconRes, setSubtitleRes, setChecked and setCheckedChangeListener each forward to
   * the matching field setter, so onMutation still runs.
   */
  override fun setIds(vararg ids: Number?): MenuButtonViewModel_ = id(*ids)
  override fun setTitle(title: CharSequence?): MenuButtonViewModel_ = setTitle(title?.toString())
  override fun setIconRes(iconRes: Int): MenuButtonViewModel_ = setIcon(iconRes)
  override fun setSubtitleRes(subtitleRes: Int): MenuButtonViewModel_ = subTitle(subtitleRes)
  override fun setChecked(checked: Boolean): MenuButtonViewModel_ = switchStatus(checked)
  override fun setCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener?): MenuButtonViewModel_ =
    switchListener(checkedChangeListener)

  /**
   * Writes the title, exactly like setTitleRes.
   */
  override fun setTextRes(textRes: Int): MenuButtonViewModel_ = setTitleRes(textRes)

  // The row's icon is an icon-font glyph without a tint, and its dot carries no count.
  override fun setIconTint(iconTint: Int?): MenuButtonViewModel_ = throw UnsupportedOperationException("MenuButtonView has no icon tint")
  override fun setBadge(badge: Int?): MenuButtonViewModel_ = throw UnsupportedOperationException("MenuButtonView has no badge count")
}
