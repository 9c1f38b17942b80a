/*
 * Interstitial ad web view that reports taps and page-load results to one
 * InterstitialWebViewListener. It detects taps the same way AdWebView does, from a press and
 * release no more than 500 ms apart. Load results are always stored in loaded, but they reach the
 * listener only while listening is true. So an outcome that arrives before listening is set can
 * still be read from loaded later.
 */
package com.minevel.internal.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.minevel.ads.MinevelError;
import com.minevel.internal.ads.common.AdWebViewClient;
import com.minevel.internal.ads.common.BaseWebView;

public final class InterstitialWebView extends BaseWebView {
    public final InterstitialWebViewListener listener;
    /**
     * Null until the page finishes, then TRUE on load or FALSE on error; a later callback
     * overwrites it.
     */
    public Boolean loaded = null;
    /**
     * Gates the load callbacks: while this is false, results land only in loaded and the listener
     * is not told.
     */
    public boolean listening = false;

    public interface InterstitialWebViewListener {
        void onClick();

        void onDismiss();

        void onHtmlLoadFail(MinevelError errorCode, String str);

        void onHtmlLoaded();
    }

    public InterstitialWebViewListener getEventListener() {
        return this.listener;
    }

    public InterstitialWebView(Context context, InterstitialWebViewListener interstitialWebViewListener) {
        super(context);
        this.listener = interstitialWebViewListener;
        setOnTouchListener(new TouchClickDetector());
        setWebViewClient(new AdWebViewClient(new InterstitialHtmlLoadCallback(), this));
    }

    public final class TouchClickDetector implements View.OnTouchListener {
        public long downTime;

        public TouchClickDetector() {
        }

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            if (action != 0) {
                // Action 1 (ACTION_UP) within 500 ms of the last action 0 (ACTION_DOWN) fires
                // onClick; longer presses do not.
                if (action == 1 && motionEvent.getEventTime() - this.downTime <= 500) {
                    InterstitialWebView.this.listener.onClick();
                }
            } else {
                this.downTime = motionEvent.getEventTime();
            }
            return false;
        }
    }

    public final class InterstitialHtmlLoadCallback implements AdWebViewClient.AdWebViewListener {
        public InterstitialHtmlLoadCallback() {
        }

        @Override // com.minevel.internal.ads.common.AdWebViewClient.AdWebViewListener
        public final void onLoaded() {
            InterstitialWebView.this.loaded = Boolean.TRUE;
            if (InterstitialWebView.this.listening) {
                InterstitialWebView.this.listener.onHtmlLoaded();
            }
        }

        @Override // com.minevel.internal.ads.common.AdWebViewClient.AdWebViewListener
        public final void onError(MinevelError errorCode, String str) {
            InterstitialWebView.this.loaded = Boolean.FALSE;
            if (InterstitialWebView.this.listening) {
                InterstitialWebView.this.listener.onHtmlLoadFail(errorCode, str);
            }
        }
    }
}
