/*
 * Keeps the promo button a fixed distance above the system bars. On each layout change of the
 * observed view it reads the root window's bottom system-bar inset for the container. It then
 * recomputes the button's bottom margin and applies it only when it differs.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dalnorix.icook.vip.VIPNewUserPromoFloatingButton;

public final class InsetsBottomMarginLayoutListener implements View.OnLayoutChangeListener {

  public final FrameLayout container;
  public final int baseBottomMargin;
  public final FrameLayout.LayoutParams layoutParams;
  public final VIPNewUserPromoFloatingButton promoButton;


  public InsetsBottomMarginLayoutListener(
      FrameLayout container, int baseBottomMargin,
      FrameLayout.LayoutParams layoutParams, VIPNewUserPromoFloatingButton promoButton) {
    this.container = container;
    this.baseBottomMargin = baseBottomMargin;
    this.layoutParams = layoutParams;
    this.promoButton = promoButton;
  }

  @Override
  public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    // This returns null while the container is not attached to a window, and the inset then counts
    // as 0.
    WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(container);
    // bottom inset of the root window, or 0 when it is not available
    Insets insets;
    int insetBottom;
    if (windowInsets != null && (insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())) != null) {
      insetBottom = insets.bottom;
    } else {
      insetBottom = 0;
    }

    // The container's bottom padding already lifts the button, so it is subtracted: base 16, inset
    // 48, padding 8 gives 56. If the padding exceeds base plus inset, the margin goes negative.
    final int bottomMarginNeededToKeepOnWindowEdge = baseBottomMargin + insetBottom
        - container.getPaddingBottom();

    // setLayoutParams requests a new layout, so applying it only on change stops each layout from
    // triggering another.
    if (layoutParams.bottomMargin != bottomMarginNeededToKeepOnWindowEdge) {
      layoutParams.bottomMargin = bottomMarginNeededToKeepOnWindowEdge;
      promoButton.setLayoutParams(layoutParams);
    }

  }
}
