/*
 * Spacer row whose height the model sets after binding. The view only carries the status bar
 * height and the fit-windows flag for that step, and it attaches its binding once inflated.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelUserPageBlankViewBinding

class UserPageBlankView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  lateinit var binding: ModelUserPageBlankViewBinding

  /**
   * Public JVM fields that the model's handlePostBind reads directly. The setters below write the
   * same fields.
   */
  @JvmField
  var statusBarHeight: Int = 0

  @JvmField
  var fitWindows: Boolean = false

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = ModelUserPageBlankViewBinding.bind(this)
  }

  fun setStatusBarHeight(statusBarHeight: Int) {
    this.statusBarHeight = statusBarHeight
  }

  fun setFitWindows(isFitWindows: Boolean) {
    this.fitWindows = isFitWindows
  }
}
