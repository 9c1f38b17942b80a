package com.dalnorix.icook.notification.modelview

import android.view.View
import android.widget.CompoundButton

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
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
  override fun handlePostBind(view: SwitchView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    view.binding.text.text = view.label
    // The listener is set again after the state, so showing the stored state does not report a
    // change.
    view.setOnCheckedChange(null)
    view.binding.toggle.isChecked = view.isChecked
    view.setOnCheckedChange(onCheckedChange)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: SwitchView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  // Adds the model to the controller and checks that the required attributes are set
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // keyName counts as set even when setKeyName was given null, so null passes this check.
    if (!setFields.get(1)) {
      throw IllegalStateException("A value is required for keyName")
    }
    if (!setFields.get(2)) {
      throw IllegalStateException("A value is required for label")
    }
  }

  override fun bind(view: SwitchView) {
    view.keyName = keyName!!
    view.isChecked = isChecked
    view.label = label.toString(view.context)
  }

  // Binds only the attributes that differ from the previously bound model
  override fun bind(view: SwitchView, previouslyBoundModel: EpoxyModel<*>) {
    // A model of another type gives nothing to compare against, so every attribute is bound
    // through bind().
    if (previouslyBoundModel is SwitchViewModel_) {
      if (keyName != previouslyBoundModel.keyName) {
        view.keyName = keyName!!
      }
      if (isChecked != previouslyBoundModel.isChecked) {
        view.isChecked = isChecked
      }
      if (label != previouslyBoundModel.label) {
        view.label = label.toString(view.context)
      }
      // Only whether a listener is present is compared. Swapping one non-null listener for another
      // is not rebound here and does not make two models unequal.
      if ((onCheckedChange == null) != (previouslyBoundModel.onCheckedChange == null)) {
        view.setOnCheckedChange(onCheckedChange)
      }
    } else {
      bind(view)
    }
  }

  // Drops the checked-change callback from the view
  override fun unbind(view: SwitchView) {
    view.setOnCheckedChange(null)
  }

  /** Setter for whether the switch is checked  */
  open fun checked(isChecked: Boolean): SwitchViewModel_ {
    this.onMutation()
    this.isChecked = isChecked
    return this
  }

  /** The identifier for what setting is being changed  */
  open fun settingKey(keyName: String?): SwitchViewModel_ {
    // The field is marked as set before the value is stored, so an explicit null still satisfies
    // the requirement.
    this.setFields.set(1)
    this.onMutation()
    this.keyName = keyName
    return this
  }

  /** The label for this switch setting  */
  open fun label(label: String?): SwitchViewModel_ {
    this.onMutation()
    this.setFields.set(2)
    // label must be non-null; null throws IllegalArgumentException.
    if (label == null) {
      throw IllegalArgumentException("label cannot be null")
    }
    this.label.setValue(label)
    return this
  }

  /** The callback for when the switch value changes  */
  open fun onCheckedChange(onCheckedChange: CompoundButton.OnCheckedChangeListener?): SwitchViewModel_ {
    this.onMutation()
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

  override fun getDefaultLayout(): Int {
    return R.layout.model_swich_setting
  }

  override fun id(id: Long): SwitchViewModel_ {
    super.id(id)
    return this
  }

  override fun id(vararg ids: Number?): SwitchViewModel_ {
    super.id(*ids)
    return this
  }

  /**
   * The model always takes the whole row. With 3 spans it returns 3.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }
}
