/*
 * Ad web view that reports taps and page-load outcomes to the one AdWebViewListener passed to its
 * constructor. A touch listener turns a quick press and release into onClick. An
 * AdHtmlLoadCallback given to AdWebViewClient passes load success and failure on unchanged to the
 * same listener.
 */
package com.minevel.internal.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.minevel.ads.MinevelError;
import com.minevel.internal.ads.common.AdWebViewClient;
import com.minevel.internal.ads.common.BaseWebView;

public final class AdWebView extends BaseWebView {
    public final AdWebViewListener listener;

    public interface AdWebViewListener {
        void onClick();

        void onHtmlLoadFail(MinevelError errorCode, String str);

        void onHtmlLoaded();
    }

    public AdWebView(Context context, AdWebViewListener adWebViewListener) {
        super(context);
        this.listener = adWebViewListener;
        setOnTouchListener(new ClickDetector());
        setWebViewClient(new AdWebViewClient(new AdHtmlLoadCallback(), this));
    }

    public final class ClickDetector implements View.OnTouchListener {
        public long downTime;

        public ClickDetector() {
        }

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. A down stores its time, and an up no
            // more than 500 ms later counts as a click. So a down at 1000 and an up at 1400 call
            // onClick, while an up at 1600 does not.
            if (action != 0) {
                if (action == 1 && motionEvent.getEventTime() - this.downTime <= 500) {
                    AdWebView.this.listener.onClick();
                }
            } else {
                this.downTime = motionEvent.getEventTime();
            }
            // Returning false leaves the event unconsumed, so the web view still handles the touch
            // itself.
            return false;
        }
    }

    public final class AdHtmlLoadCallback implements AdWebViewClient.AdWebViewListener {
        public AdHtmlLoadCallback() {
        }

        @Override // com.minevel.internal.ads.common.AdWebViewClient.AdWebViewListener
        public final void onLoaded() {
            AdWebView.this.listener.onHtmlLoaded();
        }

        @Override // com.minevel.internal.ads.common.AdWebViewClient.AdWebViewListener
        public final void onError(MinevelError errorCode, String str) {
            AdWebView.this.listener.onHtmlLoadFail(errorCode, str);
        }
    }
}
