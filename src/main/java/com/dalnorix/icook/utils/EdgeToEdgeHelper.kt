package com.dalnorix.icook.utils

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.R
import com.trello.rxlifecycle3.components.support.RxFragment
import insets.InsetsListener

object EdgeToEdgeHelper {

  /**
   * Apply edge-to-edge layout to an activity with inset handling.
   *
   * @param activity The FragmentActivity to apply edge-to-edge to
   * @param rootView The root view to apply insets to
   * @param isLightStatusBar Whether status bar icons should be dark (for light backgrounds)
   * @param statusBarColor The color for the status bar (use Color.TRANSPARENT for transparent)
   */
  fun applyEdgeToEdge(
    activity: FragmentActivity,
    rootView: View,
    isLightStatusBar: Boolean = true,
    statusBarColor: Int = Color.TRANSPARENT,
    shouldConsumeInsets: Boolean = false,
  ) {
    // Unlike applyEdgeToEdgeWithToolbar, this leaves setDecorFitsSystemWindows unchanged.
    val window: Window = activity.window

    // Update status bar appearance
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBar

    // Set status bar color
    window.setStatusBarColor(statusBarColor)

    // Apply window insets to root view (only for API 29+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Below API 29 the root view gets no InsetsListener, only the status bar color and icon
      // setting.
      ViewCompat.setOnApplyWindowInsetsListener(
        rootView,
        InsetsListener(statusBarColor, shouldConsumeInsets)
      )
    }
  }

  /**
   * Pads a full-screen dialog's content for the system bars, the status bar included.
   */
  fun applyWindowInsets(fragment: DialogFragment, contentView: View) {
    ViewCompat.setOnApplyWindowInsetsListener(
      contentView,
      InsetsListener(fragment.requireContext().getColor(R.color.ic_white_color), false)
    )
  }

  /**
   * Apply edge-to-edge for fragments.
   */
  fun applyEdgeToEdgeFragment(
    fragment: RxFragment,
    rootView: View,
    statusBarColor: Int = Color.TRANSPARENT,
    shouldConsumeInsets: Boolean = false,
  ) {
    // A fragment that is not attached gets nothing applied.
    val activity: FragmentActivity = fragment.activity ?: return
    // Fragments always get dark status bar icons; callers cannot change this.
    applyEdgeToEdge(
      activity = activity,
      rootView = rootView,
      isLightStatusBar = true,
      statusBarColor = statusBarColor,
      shouldConsumeInsets = shouldConsumeInsets
    )
  }

  /**
   * Apply edge-to-edge for activities with toolbar.
   * Specifically handles apps that use MaterialToolbar or similar.
   */
  fun applyEdgeToEdgeWithToolbar(
    activity: FragmentActivity,
    rootView: View,
    appBar: View,
    toolbar: View,
  ) {
    // Below API 29, only the status bar color is set; toolbar and root view keep their padding.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      // Fallback for API < 29
      activity.window.statusBarColor = activity.getColor(R.color.ic_heavy_red_color)
      return
    }

    val window: Window = activity.window
    // Content now draws behind the system bars, so both listeners below must pad for them.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

    // Apply status bar inset to the toolbar
    ViewCompat.setOnApplyWindowInsetsListener(appBar) { _, windowInsets ->
      val statusBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
      // Toolbar top padding equals the status bar height, e.g. 63 px; its left, right and bottom
      // padding become 0.
      toolbar.setPadding(0, statusBarsInsets.top, 0, 0)
      // Insets are returned unconsumed so child views still receive them.
      windowInsets
    }

    // Apply navigation bar inset to root view
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
      val navigationBarsInsets =
        windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
      // Replaces all root view padding with just the navigation bar height at the bottom.
      view.setPadding(0, 0, 0, navigationBarsInsets.bottom)
      windowInsets
    }
  }

}
