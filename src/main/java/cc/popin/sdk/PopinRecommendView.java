/*
 * Shows recommendations in an embedded WebView with a hidden cover layer and a progress bar
 * stacked above it. Page callbacks record the last load error in status and schedule
 * refreshRunnable on the handler. Link taps never navigate inside the WebView. Each new URL is
 * opened through the activity listener, and the same URL is then ignored until a delayed
 * FilterTask clears lastUrl. A listener must be set before links can open.
 */
package cc.popin.sdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalnorix.icook.recipe.RecipeDetailActivity;
import com.dalnorix.icook.recipe.RecipeDetailActivityPopinListener;
import com.dalnorix.icook.utils.ICookUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PopinRecommendView extends RelativeLayout {
    public boolean debuggable = false;
    public String url;

    public PopinRecommendViewListener listener;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the view, normally
     * the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Both delays are milliseconds for Handler.postDelayed.
     */
    public final int filterDelay = 1500;
    public final int refreshDelay = 1500;

    /**
     * Last size seen by onSizeChanged, starting at 0 by 0.
     */
    public int width = 0;
    public int height = 0;

    public static class PopinStatus {
        public PopinStatusType type;

        @Override
        public final String toString() {
            switch (type) {
                default:
                case Unknown:
                    return "Unknown";
                case WebResourceError:
                    return "WebResourceError";
                case NetworkNotAvailable:
                    return "NetworkNotAvailable";
            }
        }
    }
    public enum PopinStatusType {
        WebResourceError,
        NetworkNotAvailable,
        Unknown,
    }

    /**
     * Null means no error since the last finished page.
     */
    public PopinStatus status;
    public RelativeLayout coverLayout;
    public ProgressBar progressBar;
    public PopinWebView webView;
    public boolean defaultProgressBarVisible = true;
    public boolean isPopinTest = false;

    public PopinRecommendView(RecipeDetailActivity activity) {
        super(activity);
        // In the layout editor or without a context, construction stops here and leaves webView,
        // coverLayout and progressBar null.
        if (isInEditMode() || getContext() == null) return;

        status = null;
        webView = new PopinWebView(getContext());
        webView.clearCache(true);
        // Pins the WebView to all four parent edges so it fills the view.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(webView, layoutParams);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String newUrl, Bitmap favicon) {
                super.onPageStarted(view, newUrl, favicon);
                if (debuggable) {
                    Log.d("PopinRecommendView", "=== Debug === onPageStarted - url: " + newUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                super.onPageFinished(view, loadedUrl);
                if (debuggable) {
                    Log.d("PopinRecommendView", "=== Debug === onPageFinished - url: " + loadedUrl);
                }
                // Assumes construction completed, since progressBar is created further down in the
                // constructor.
                progressBar.setVisibility(GONE);

                // Removing before posting keeps at most one refresh pending, so a burst of page
                // loads triggers one refresh 1500 ms after the last.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, refreshDelay);

                status = null;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (debuggable) {
                    Log.e("PopinRecommendView", "=== Debug === request: "+request.toString()+" - error: " + error.toString());
                }

                status = new PopinStatus();
                status.type = PopinStatusType.WebResourceError;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                if (debuggable) {
                    Log.d("PopinRecommendView", "=== Debug === shouldOverrideUrlLoading - url: " + newUrl);
                }

                // Example: a tap on a link sets lastUrl and opens it. A second tap on the same
                // link within 1500 ms is skipped because it equals lastUrl. After FilterTask
                // resets lastUrl to "", the link opens again.
                if (!lastUrl.equals(newUrl) && null != listener) {
                    lastUrl = newUrl;
                    // The listener must be a RecipeDetailActivityPopinListener, or this cast
                    // throws ClassCastException.
                    RecipeDetailActivityPopinListener activityListener = (RecipeDetailActivityPopinListener) listener;
                    if (newUrl != null && newUrl.length() != 0) {
                        ICookUtils.INSTANCE.openUrl(activityListener.getActivity(), newUrl);
                    }
                    // FilterTask runs on the handler's thread, the same thread that reads lastUrl.
                    handler.postDelayed(new FilterTask(), filterDelay);
                }

                // Returning true stops the WebView from loading the link itself. Every tap is
                // either opened externally above or dropped.
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        // Allow mixed content, looked up by reflection
        try {
            // If the method is not found or the call fails, the catch below logs it and
            // construction carries on with default mixed-content handling.
            java.lang.reflect.Method setMixedContentModeMethod = WebSettings.class.getMethod("setMixedContentMode", int.class);
            if (setMixedContentModeMethod != null) {
                setMixedContentModeMethod.invoke(webView.getSettings(), android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                Log.i("WebSettings", "Successfully set MIXED_CONTENT_COMPATIBILITY_MODE");
            } else {
                Log.e("WebSettings", "Error getting setMixedContentMode method");
            }
        } catch (Exception e) {
            Log.e("WebSettings", "Error calling setMixedContentMode: " + e.getMessage(), e);
        }


        // Added after the WebView, so when shown it draws over the top of the page content.
        coverLayout = new RelativeLayout(getContext());
        coverLayout.setVisibility(GONE);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(coverLayout, layoutParams);

        // Added last, so it sits above both other children. onPageFinished hides it again.
        progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Deprecated
    public RelativeLayout getCoverLayout() {
        return coverLayout;
    }

    public int getInnerScrollY() {
        // Returns 0 when the constructor exited early and no WebView exists.
        return webView != null ? webView.getScrollY() : 0;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // Only a real change reschedules. For example, going from 1080x0 to 1080x600 posts a
        // refresh, while a repeated 1080x600 does nothing.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;

            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, refreshDelay);
        }
    }

    /**
     * Shared by onPageFinished and onSizeChanged, which both cancel it before reposting it.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && PopinRecommendView.this != null) {
                // The listener declares no refresh callback to notify.
            }
        }
    };

    /**
     * An empty string means no URL is being suppressed. It must never be null, since
     * shouldOverrideUrlLoading calls equals on it.
     */
    public String lastUrl = "";
    /**
     * Extends TimerTask but is posted to the Handler as a plain Runnable, so it runs on the same
     * thread as the WebView callbacks.
     */
    public class FilterTask extends TimerTask {
        @Override
        public final void run() {
            if (PopinRecommendView.this == null) {
                return;
            }
            lastUrl = "";
        }
    }

    public void setListener(PopinRecommendViewListener listener) {
        this.listener = listener;
    }

    public void setDefaultProgressBarVisible(boolean defaultProgressBarVisible) {
        this.defaultProgressBarVisible = defaultProgressBarVisible;
    }

    public void setIsPopinTest(boolean isPopinTest) {
        this.isPopinTest = isPopinTest;
    }

    public void setDebuggable(boolean isDebug) {
        this.debuggable = isDebug;
    }
}
