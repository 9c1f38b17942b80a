package com.dalnorix.icook.notification.modelview

import android.view.View
import android.widget.CompoundButton

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import com.dalnorix.icook.R

import java.util.BitSet

open class SwitchViewModel_ : EpoxyModel<SwitchView>(), GeneratedModel<SwitchView> {
  /**
   * Bit 1 marks keyName as set and bit 2 marks label as set; c() requires both. No shown setter
   * marks bit 0 or bit 3.
   */
  val setFields: BitSet = BitSet(4)

  var isChecked: Boolean = false

  var keyName: String? = null

  val label: StringAttributeData = StringAttributeData()

  var onCheckedChange: CompoundButton.OnCheckedChangeListener? = null

  // Pushes the bound label and checked state into the view's widgets
  override fun a(position: Int, view: SwitchView) {
    t(position, "The model was changed during the bind call.")
    view.binding.textLabel.text = view.label
    view.binding.switchSetting.isChecked = view.isChecked
  }

  override fun b(position: Int, view: SwitchView) {
    t(position, "The model was changed between being added to the controller and being bound.")
  }

  // Adds the model to the controller and checks that the required attributes are set
  override fun c(controller: EpoxyController) {
    controller.addInternal(this)
    d(controller)
    // keyName counts as set even when setKeyName was given null, so null passes this check.
    if (!setFields.get(1)) {
      throw IllegalStateException("A value is required for keyName")
    }
    if (!setFields.get(2)) {
      throw IllegalStateException("A value is required for label")
    }
  }

  override fun e(view: SwitchView) {
    view.keyName = keyName
    view.setIsChecked(isChecked)
    view.setLabel(label.c(view.context))
    view.setOnCheckedChange(onCheckedChange)
  }

  // Binds only the attributes that differ from the previously bound model
  override fun f(view: SwitchView, previouslyBoundModel: EpoxyModel<*>) {
    // A model of another type gives nothing to compare against, so every attribute is bound
    // through e().
    if (previouslyBoundModel is SwitchViewModel_) {
      if (keyName != previouslyBoundModel.keyName) {
        view.keyName = keyName
      }
      if (isChecked != previouslyBoundModel.isChecked) {
        view.setIsChecked(isChecked)
      }
      if (label != previouslyBoundModel.label) {
        view.setLabel(label.c(view.context))
      }
      // Only whether a listener is present is compared. Swapping one non-null listener for another
      // is not rebound here and does not make two models unequal.
      if ((onCheckedChange == null) != (previouslyBoundModel.onCheckedChange == null)) {
        view.setOnCheckedChange(onCheckedChange)
      }
    } else {
      e(view)
    }
  }

  override fun p(view: SwitchView) {
  }

  override fun q(visibilityState: Int, view: SwitchView) {
  }

  // Drops the checked-change callback from the view
  override fun s(view: View) {
    (view as SwitchView).setOnCheckedChange(null)
  }

  /** Setter for whether the switch is checked  */
  open fun setIsChecked(isChecked: Boolean): SwitchViewModel_ {
    this.o()
    this.isChecked = isChecked
    return this
  }

  /** The identifier for what setting is being changed  */
  open fun setKeyName(keyName: String?): SwitchViewModel_ {
    // The field is marked as set before the value is stored, so an explicit null still satisfies
    // the requirement.
    this.setFields.set(1)
    this.o()
    this.keyName = keyName
    return this
  }

  /** The label for this switch setting  */
  open fun setLabel(label: String?): SwitchViewModel_ {
    this.o()
    this.setFields.set(2)
    // label must be non-null; null throws IllegalArgumentException.
    if (label == null) {
      throw IllegalArgumentException("label cannot be null")
    }
    this.label.b(label)
    return this
  }

  /** The callback for when the switch value changes  */
  open fun setOnCheckedChange(onCheckedChange: CompoundButton.OnCheckedChangeListener?): SwitchViewModel_ {
    this.o()
    this.onCheckedChange = onCheckedChange
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is SwitchViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (isChecked != other.isChecked) {
      return false
    }
    if (keyName != other.keyName) {
      return false
    }
    if (label != other.label) {
      return false
    }
    // This matches f(): two models that differ only in which non-null listener they hold are
    // equal.
    if ((onCheckedChange == null) != (other.onCheckedChange == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + (if (isChecked) 1 else 0)
    result = 31 * result + (keyName?.hashCode() ?: 0)
    result = 31 * result + (label?.hashCode() ?: 0)
    // Only the listener's presence is hashed, which keeps hashCode consistent with equals.
    result = 31 * result + (if (onCheckedChange != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "SwitchViewModel_{" +
        "isChecked_Boolean=" + isChecked +
        ", keyName_String=" + keyName +
        ", label_StringAttributeData=" + label +
        ", onCheckedChange_OnCheckedChangeListener=" + onCheckedChange +
        "}" +
        super.toString()
  }

  override fun h(): Int {
    return R.layout.model_swich_setting
  }

  override fun k(id: Long): SwitchViewModel_ {
    super.k(id)
    return this
  }

  /**
   * The model always takes the whole row. With 3 spans it returns 3.
   */
  override fun i(totalSpanCount: Int): Int {
    return totalSpanCount
  }
}
