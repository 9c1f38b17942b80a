/*
 * Pads a promo dialog's content from window insets, and separately forwards `extraBottom` to a
 * side sheet's `e` when the accessibility command runs. `fragment` is typed `Any`, and each method
 * casts it to the type it needs. In the insets path, the scroll content takes the inset's top
 * value and the bottom bar takes `extraBottom` plus the inset's bottom value.
 */
package app.vip.listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dalnorix.icook.vip.VIPNewUserPromoDialogFragment

class VipInsetsListener(val fragment: Any, val extraBottom: Int) : OnApplyWindowInsetsListener,
    AccessibilityViewCommand {

  override fun a(v: View): Boolean {
    (fragment as SideSheetBehavior<*>).e(extraBottom)
    return true
  }

  override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    (fragment as VIPNewUserPromoDialogFragment).run {
      // inset type mask
      val insets = windowInsets.e(519)
      val scrollContent = binding!!.scrollContent
      // Only the top padding is replaced, and the side and bottom values are kept.
      scrollContent.setPadding(
        scrollContent.paddingLeft,
        insets.b,
        scrollContent.paddingRight,
        scrollContent.paddingBottom,
      )
      val layoutBottom = binding!!.layoutBottom
      // Padding is set, not added, so repeated inset passes don't accumulate. For example,
      // `extraBottom` 16 and `insets.d` 48 always give 64.
      layoutBottom.setPadding(
        layoutBottom.paddingLeft,
        layoutBottom.paddingTop,
        layoutBottom.paddingRight,
        extraBottom + insets.d,
      )
    }
    return WindowInsetsCompat.b
  }
}
