// Stand-in for com.flipboard:bottomsheet-core / bottomsheet-commons 1.5.x, which no registry here serves.
// A layout whose content can be covered by a sheet view: the sheet is added at the bottom over a dim layer
// (a tap on the dim dismisses it) and removed on dismissSheet().
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import java.util.concurrent.CopyOnWriteArrayList;

public class BottomSheetLayout extends FrameLayout {
    public enum State { HIDDEN, PREPARING, PEEKED, EXPANDED }

    public interface OnSheetDismissedListener {
        void onDismissed(BottomSheetLayout bottomSheetLayout);
    }

    private final CopyOnWriteArrayList<OnSheetDismissedListener> dismissListeners = new CopyOnWriteArrayList<>();
    private View dimView;
    private View sheetView;
    private State state = State.HIDDEN;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showWithSheetView(View sheetView) {
        if (state != State.HIDDEN) dismissSheet();
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x66000000);
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams lp = sheetView.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) sheetView.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        this.sheetView = sheetView;
        addView(sheetView, lp);
        // The sheet is shown expanded at once, with no animation, unlike the library, which first
        // peeks a sheet taller than its peek height and animates it in.
        state = State.EXPANDED;
    }

    public void dismissSheet() {
        if (state == State.HIDDEN) return;
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
        state = State.HIDDEN;
        for (OnSheetDismissedListener l : dismissListeners) l.onDismissed(this);
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    public State getState() {
        return state;
    }

    public View getSheetView() {
        return sheetView;
    }

    /**
     * Here only the state field changes and the sheet does not move; the library's expandSheet and
     * peekSheet animate the sheet to its new position.
     */
    public void expandSheet() {
        if (state != State.HIDDEN) state = State.EXPANDED;
    }

    public void peekSheet() {
        if (state != State.HIDDEN) state = State.PEEKED;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissListeners.add(listener);
    }

    public void removeOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissListeners.remove(listener);
    }
}
