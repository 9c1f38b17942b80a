package app.dispatch5;

import com.google.android.play.core.listener.StateUpdatedListener;
import com.dalnorix.icook.main.MainActivity;

/**
 * Holds the activity passed at construction; the field never changes afterwards.
 */
public final class MainActivityUpdateListener implements StateUpdatedListener {
    public final MainActivity activity;

    public MainActivityUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

}
