/*
 * Settings row pairing a switch with a text label. onFinishInflate finds both children and builds
 * the binding, or throws naming the first missing id. setOnCheckedChange forwards a listener to
 * the binding's toggle.
 */
package com.dalnorix.icook.notification.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelSwichSettingBinding

class SwitchView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

  lateinit var label: CharSequence

  lateinit var keyName: String

  /**
   * JvmName exposes the Kotlin setter to Java as setIsChecked instead of the default setChecked.
   */
  @set:JvmName("setIsChecked")
  var isChecked: Boolean = false

  lateinit var binding: ModelSwichSettingBinding

  override fun onFinishInflate() {
    super.onFinishInflate()
    // id of the first child view that could not be found
    var missingId = R.id.setting_switch
    // missingId moves to text only after the switch is found, so the exception below names
    // whichever lookup failed first.
    val settingSwitch = ViewBindings.findChildViewById<Switch>(this, R.id.setting_switch)
    if (settingSwitch != null) {
      missingId = R.id.text
      val text = ViewBindings.findChildViewById<TextView>(this, R.id.text)
      if (text != null) {
        binding = ModelSwichSettingBinding(this, settingSwitch, text)
        return
      }
    }
    throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
  }

  fun setOnCheckedChange(listener: CompoundButton.OnCheckedChangeListener?) {
    binding.toggle.setOnCheckedChangeListener(listener)
  }
}
