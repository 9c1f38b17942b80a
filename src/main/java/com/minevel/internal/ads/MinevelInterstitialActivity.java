/*
 * Receives an already-loaded ad WebView through a Binder placed in the intent's extras bundle,
 * which works only within one process. It moves that view into its own full-screen layout, with a
 * close button in the top end corner. The dismissal is reported from onDestroy, so the close
 * button, back and any other way of finishing all reach the ad's event listener there.
 */
package com.minevel.internal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.minevel.internal.ads.common.ImmersiveMode;
import com.minevel.internal.ads.common.ValueBinder;

/**
 * Shows a loaded HTML interstitial full screen: the ad's InterstitialWebView comes through the
 * intent's bundle binder; the close button (or back) finishes and reports the dismissal.
 */
public class MinevelInterstitialActivity extends Activity {
    private InterstitialWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any missing link in the bundle, binder and value chain finishes the activity at once;
        // webView then stays null, so onDestroy reports no dismissal.
        Bundle extras = getIntent().getBundleExtra("INTERSTITIAL_INTENT_EXTRA_BUNDLE");
        IBinder binder = extras != null ? extras.getBinder("INTERSTITIAL_BUNDLE_BINDER") : null;
        Object value = binder instanceof ValueBinder ? ((ValueBinder) binder).value : null;
        if (!(value instanceof InterstitialWebView)) {
            finish();
            return;
        }
        webView = (InterstitialWebView) value;
        // A view can have only one parent, and addView below would throw if the WebView were still
        // attached where it was loaded.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Hides the system bars before the content is set, so the ad fills the whole screen.
        ImmersiveMode.apply(this);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageButton close = new ImageButton(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(Color.TRANSPARENT);
        // Closing only finishes; the dismissal itself is reported in onDestroy.
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detached again so the WebView does not stay inside this activity's discarded view
            // tree.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.getEventListener().onDismiss();
            webView = null;
        }
        super.onDestroy();
    }
}
