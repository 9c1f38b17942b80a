// Stand-in for com.github.florent37:viewtooltip (ViewTooltip), which no registry here serves.
// A plain tooltip: a bubble (text or a custom view) added over the target's window content, beside the
// target at the chosen position; it hides on tap (clickToHide) or after the autoHide delay.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class ViewTooltip {
    public enum Position { LEFT, RIGHT, TOP, BOTTOM }

    public enum ALIGN { START, CENTER, END }

    public interface ListenerHide {
        void onHide(View view);
    }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    private final View target;
    private final Activity activity;
    private final TooltipView tooltipView;

    private ViewTooltip(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
        this.tooltipView = new TooltipView(target.getContext());
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(findActivity(view.getContext()), view);
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(fragment.getActivity(), view);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ViewTooltip position(Position position) { tooltipView.setPosition(position); return this; }
    public ViewTooltip align(ALIGN align) { tooltipView.setAlign(align); return this; }
    public ViewTooltip text(String text) { tooltipView.setText(text); return this; }
    public ViewTooltip text(int textRes) { tooltipView.setText(target.getContext().getString(textRes)); return this; }
    public ViewTooltip textColor(int color) { tooltipView.setTextColor(color); return this; }
    public ViewTooltip color(int color) { tooltipView.setColor(color); return this; }
    public ViewTooltip corner(int corner) { tooltipView.setCorner(corner); return this; }
    public ViewTooltip arrowWidth(int width) { tooltipView.setArrowWidth(width); return this; }
    public ViewTooltip arrowHeight(int height) { tooltipView.setArrowHeight(height); return this; }
    public ViewTooltip customView(View view) { tooltipView.setCustomView(view); return this; }
    public ViewTooltip clickToHide(boolean clickToHide) { tooltipView.setClickToHide(clickToHide); return this; }
    public ViewTooltip autoHide(boolean autoHide, long duration) { tooltipView.setAutoHide(autoHide, duration); return this; }
    public ViewTooltip duration(long duration) { tooltipView.setAutoHide(true, duration); return this; }
    public ViewTooltip onHide(ListenerHide listener) { tooltipView.setListenerHide(listener); return this; }
    public ViewTooltip onDisplay(ListenerDisplay listener) { tooltipView.setListenerDisplay(listener); return this; }

    public TooltipView show() {
        if (activity == null) return tooltipView;
        final ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return tooltipView;
        target.post(() -> {
            int[] rootPos = new int[2];
            int[] targetPos = new int[2];
            root.getLocationInWindow(rootPos);
            target.getLocationInWindow(targetPos);
            int x = targetPos[0] - rootPos[0];
            int y = targetPos[1] - rootPos[1];
            tooltipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = tooltipView.getMeasuredWidth();
            int h = tooltipView.getMeasuredHeight();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (tooltipView.position) {
                case TOP: lp.topMargin = y - h; lp.leftMargin = alignX(x, target.getWidth(), w); break;
                case LEFT: lp.leftMargin = x - w; lp.topMargin = y; break;
                case RIGHT: lp.leftMargin = x + target.getWidth(); lp.topMargin = y; break;
                default: lp.topMargin = y + target.getHeight(); lp.leftMargin = alignX(x, target.getWidth(), w); break;
            }
            if (root instanceof FrameLayout) root.addView(tooltipView, lp);
            else root.addView(tooltipView);
            tooltipView.displayed();
        });
        return tooltipView;
    }

    private int alignX(int x, int targetWidth, int width) {
        switch (tooltipView.align) {
            case START: return x;
            case END: return x + targetWidth - width;
            default: return x + (targetWidth - width) / 2;
        }
    }

    public void close() {
        tooltipView.close();
    }

    public static class TooltipView extends FrameLayout {
        Position position = Position.BOTTOM;
        ALIGN align = ALIGN.CENTER;
        private final TextView textView;
        private final GradientDrawable background = new GradientDrawable();
        private View childView;
        private boolean clickToHide;
        private boolean autoHide = true;
        private long duration = 4000;
        private ListenerHide listenerHide;
        private ListenerDisplay listenerDisplay;

        public TooltipView(Context context) {
            super(context);
            textView = new TextView(context);
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            background.setColor(0xFF1B3B5A);
            setBackground(background);
            childView = textView;
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                if (clickToHide) close();
            });
        }

        public void setPosition(Position position) { this.position = position; }
        public void setAlign(ALIGN align) { this.align = align; }
        public void setText(CharSequence text) { textView.setText(text); }
        public void setTextColor(int color) { textView.setTextColor(color); }
        public void setColor(int color) { background.setColor(color); }
        public void setCorner(int corner) { background.setCornerRadius(corner); }
        /**
         * The arrow width is ignored and no arrow is drawn in this stub, unlike the library, whose
         * bubble has an arrow pointing at the target.
         */
        public void setArrowWidth(int width) { }
        /**
         * The arrow height is ignored in this stub as well.
         */
        public void setArrowHeight(int height) { }
        public void setClickToHide(boolean clickToHide) { this.clickToHide = clickToHide; }
        public void setAutoHide(boolean autoHide, long duration) { this.autoHide = autoHide; this.duration = duration; }
        public void setDuration(long duration) { this.duration = duration; }
        public void setListenerHide(ListenerHide listener) { listenerHide = listener; }
        public void setListenerDisplay(ListenerDisplay listener) { listenerDisplay = listener; }

        public void setCustomView(View view) {
            removeView(childView);
            childView = view;
            addView(view);
        }

        void displayed() {
            if (listenerDisplay != null) listenerDisplay.onDisplay(this);
            if (autoHide) postDelayed(this::close, duration);
        }

        public void close() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
                if (listenerHide != null) listenerHide.onHide(this);
            }
        }
    }
}
