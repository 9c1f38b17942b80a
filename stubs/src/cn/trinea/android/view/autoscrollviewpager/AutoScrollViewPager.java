// Stand-in for cn.trinea:android-auto-scroll-view-pager (AutoScrollViewPager), which no registry here serves.
// A ViewPager that moves to the next page every interval while auto scroll runs (wrapping to the first page
// when cycling), and pauses while touched if stopScrollWhenTouch is set.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    public static final int DEFAULT_INTERVAL = 1500;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private long interval = DEFAULT_INTERVAL;
    private int direction = RIGHT;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll;
    private boolean isStoppedByTouch;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScroll) return;
            scrollOnce();
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        removeCallbacks(scrollTask);
    }

    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) return;
        int next = direction == LEFT ? getCurrentItem() - 1 : getCurrentItem() + 1;
        if (next < 0) {
            // Wrapping past either end always jumps without animation here, whereas the library's
            // AutoScrollViewPager animates that jump by default, because its border animation
            // setting starts out true.
            if (isCycle) setCurrentItem(count - 1, false);
        } else if (next >= count) {
            if (isCycle) setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
                isStoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
}
