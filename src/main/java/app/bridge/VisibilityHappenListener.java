/*
 * Forwards a visibility event to the banner CSM presenter helper for action 0, or to a VAST
 * element presenter helper for any other action.
 */
package app.bridge;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.tracker.VisibilityTrackerListener;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class VisibilityHappenListener implements VisibilityTrackerListener {

    public final int action;
    /**
     * Typed as Object because it holds either a BannerCsmAdPresenterImpl or a
     * VastElementPresenterImpl, and its real type must match action.
     */
    public final Object target;


    public VisibilityHappenListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onVisibilityHappen() {
        int i = this.action;
        if (i == 0) {
            BannerCsmAdPresenterImpl.i((BannerCsmAdPresenterImpl) this.target);
        } else {
            VastElementPresenterImpl.d((VastElementPresenterImpl) this.target);
        }
    }
}
