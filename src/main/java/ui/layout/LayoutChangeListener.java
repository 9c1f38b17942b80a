/*
 * Reacts to a view's layout change in one of three ways chosen by kind. Kind 0 posts a carousel
 * task when the view's width or height changed. Kind 1 refits the badge of a bottom navigation
 * item and may widen or heighten its r view to fit the changed view plus the q view's margins. Any
 * other kind recomputes the offsets of a player control view's popup after a size change.
 */
package ui.layout;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Layout change handler; {@code kind} selects the carousel, bottom navigation
 * item or player control view behaviour.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // Widths and heights are compared, not edges, so a pure move posts nothing; bounds
                // shifting from 0..100 to 10..110 keep width 100.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                    v.post(new com.facebook.appevents.codeless.a_2(carouselLayoutManager, 26));
                }
                break;
            case 1:
                BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) target;
                View view = bottomNavigationItemView.r;
                View view2 = bottomNavigationItemView.t;
                // Visibility 0 is View.VISIBLE; the badge follows the t view's drawing rect only
                // while t is shown and a badge exists.
                if (view2.getVisibility() == 0) {
                    BadgeDrawable badgeDrawable = bottomNavigationItemView.a0;
                    if (badgeDrawable != null) {
                        Rect rect = new Rect();
                        view2.getDrawingRect(rect);
                        badgeDrawable.setBounds(rect);
                        badgeDrawable.j(bottomNavigationItemView.t, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) bottomNavigationItemView.q.getLayoutParams();
                // Size of the content including its margins
                int iWidth = right - left;
                // Despite their names these are running sums: leftMargin ends as width plus both
                // horizontal margins, bottomMargin as height plus both vertical margins; width 40
                // with margins 8 and 8 gives 56.
                int rightMargin = iWidth + layoutParams2.rightMargin;
                int leftMargin = rightMargin + layoutParams2.leftMargin;
                int iHeight = bottom - top;
                int topMargin = iHeight + layoutParams2.topMargin;
                int bottomMargin = topMargin + layoutParams2.bottomMargin;
                // Resizing happens only when b0 is 1 and S is -2, the WRAP_CONTENT value of layout
                // params.
                if (bottomNavigationItemView.b0 == 1) {
                    int desiredWidth = bottomNavigationItemView.S;
                    if (desiredWidth == -2) {
                        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) view.getLayoutParams();
                        boolean changed = false;
                        if (bottomNavigationItemView.S == -2 && view.getMeasuredWidth() != leftMargin) {
                            // The width is at least the content total and otherwise capped by Q
                            // and by the item's measured width less twice V; total 56, Q 80,
                            // measured 120, V 10 gives max(56, min(80, 100)) = 80.
                            layoutParams4.width = Math.max(leftMargin, Math.min(bottomNavigationItemView.Q, bottomNavigationItemView.getMeasuredWidth() - (bottomNavigationItemView.V * 2)));
                            changed = true;
                        }
                        // Height only grows: it is raised to the content total when smaller and
                        // never reduced.
                        if (view.getMeasuredHeight() < bottomMargin) {
                            layoutParams4.height = bottomMargin;
                            changed = true;
                        }
                        // Params are set once and only after a change, so an unchanged size
                        // requests no further layout pass.
                        if (changed) {
                            view.setLayoutParams(layoutParams4);
                        }
                    }
                }
                break;
            default:
                PlayerControlView playerControlView = (PlayerControlView) target;
                int offset = playerControlView.s;
                PopupWindow popupWindow = playerControlView.r;
                // Only a size change while the popup shows leads to u() and an update; control
                // width 300, popup 120 by 80 and offset s 8 give x 172 and y -88, and -1 keeps the
                // popup's current size.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                    if (popupWindow.isShowing()) {
                        playerControlView.u();
                        int width = playerControlView.getWidth() - popupWindow.getWidth() - offset;
                        int height = (-popupWindow.getHeight()) - offset;
                        popupWindow.update(v, width, height, -1, -1);
                    }
                }
                break;
        }
    }
}
