/*
 * Stacks a progress bar and a transparent WebView from an inflated layout; the WebView loads the
 * overlay HTML and exposes its own JsBridge as the global Android. Callers push rewarded and
 * skippable flags into the page script and animate progress. They must call setActivity for script
 * calls to reach the activity.
 */
package com.minevel.internal.ads.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.minevel.ads.R;
import com.minevel.internal.ads.VideoInterstitialActivity;
import com.minevel.internal.ads.common.BaseWebView;

public final class PlayerOverlayView extends LinearLayout {

    public final JsBridge bridge;
    public final String html;
    public final ProgressBar progressBar;
    public BaseWebView webView;

    public PlayerOverlayView(Context context, String html, String progressBarColor) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.minevel_sdk_layout_playeroverlay, this);
        this.bridge = new JsBridge();
        this.html = html;
        this.progressBar = findViewById(R.id.progressBar);
        // Progress uses a 0 to 10000 scale, so animateProgress maps a fraction in steps of 0.01%.
        this.progressBar.setMax(10000);
        initWebView();
        setProgressColor(progressBarColor);
    }

    public void initWebView() {
        this.webView = findViewById(R.id.webView);

        this.webView.addJavascriptInterface(this.bridge, "Android");
        this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setActivity(VideoInterstitialActivity activity) {
        bridge.activity = activity;
    }

    public void setIsRewarded(boolean isRewarded) {
        // Evaluates a javascript: url calling the page's setIsRewarded with true or false, relying
        // on the loaded page defining that function.
        webView.loadUrl("javascript:setIsRewarded("+isRewarded+")");
    }

    public void setIsSkippable(boolean isSkippable) {
        webView.loadUrl("javascript:setIsSkippable("+isSkippable+")");
    }

    public void animateProgress(double targetPercent) {
        // Animates from the current value to the target over 500 ms; targetPercent is a 0 to 1
        // fraction, so 0.375 becomes 3750, truncated by the int cast.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", (int) (targetPercent * 10000));
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void setProgressColor(String color) {
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable progress = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        // Only the progress layer is tinted. The color string must parse with Color.parseColor,
        // which throws IllegalArgumentException otherwise, and the bar's drawable must be a
        // LayerDrawable.
        progress.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
        progressBar.setProgressDrawable(progressDrawable);
    }
}
