package com.minevel.ads;

import com.minevel.internal.ads.PlayerController;

/**
 * One Runnable type serves two jobs, and eventType decides how target is cast.
 */
public final class NativeVideoAdTask implements Runnable {

    public final int eventType;
    public final Object target;

    public NativeVideoAdTask(Object target, final int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void run() {
        // Code 0 expects an MinevelNativeVideoAd. Any other value casts to PlayerController, so a
        // mismatched target throws ClassCastException.
        switch (this.eventType) {
            case 0:
                MinevelNativeVideoAd.onPrepareTimeout((MinevelNativeVideoAd) this.target);
                break;
            default:
                PlayerController target = (PlayerController) this.target;
                target.release();
                break;
        }
    }
}
