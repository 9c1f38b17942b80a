/*
 * A preference that opens a dialog using the setting_dialog layout with the platform's OK and
 * Cancel labels. Because isPersistent is false, it writes no value to shared preferences.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.dalnorix.icook.R

class ClearSearchHistoryDialog(context: Context, attrs: AttributeSet) :
  DialogPreference(context, attrs), DialogInterface.OnClickListener {
  init {
    isPersistent = false
    dialogLayoutResource = R.layout.setting_dialog
    positiveButtonText = context.getString(android.R.string.ok)
    negativeButtonText = context.getString(android.R.string.cancel)
  }

  override fun onClick(dialog: DialogInterface, which: Int) {}
}
