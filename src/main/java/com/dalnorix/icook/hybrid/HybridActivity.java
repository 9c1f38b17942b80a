/*
 * Shows the page named by the "url" intent extra in an in-app WebView, adding a bearer token
 * header when that page is on the app's own host or a subdomain. onCreate binds views and
 * configures the WebView; onResume installs a client and reloads the page each time the screen
 * comes back. Link taps go to ICookUtils.openUrl rather than navigating inside the WebView. A
 * share menu item opens a bottom sheet for the current url.
 */
package com.dalnorix.icook.hybrid;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jakewharton.rxbinding3.view.RxMenuItem;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.utils.NestedScrollWebView;
import com.dalnorix.icook.utils.ICookUtils;
import okhttp3.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

import timber.log.Timber;

public class HybridActivity extends BaseActivity {
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.webview)
  NestedScrollWebView webView;
  @BindView(R.id.bottom_sheet)
  BottomSheetLayout bottomSheet;
  /**
   * Page shown by this screen; the link handler compares taps against it and appendBenefitId reads
   * its last path segment.
   */
  private String url;
  private static String[] allowedUrlPrefixes = {
      "https://recipes.example/forms/",
      "https://market.recipes.example/auth/recipes"
  };
  /**
   * Host matched by isIcookUrl (exactly or as a subdomain) and by appendBenefitId (exactly).
   */
  private static String icookHost = "recipes.example";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_hybrid);
    ButterKnife.bind(this);
    setShowHomeAsUp(true);

    url = getIntent().getStringExtra("url");
    Timber.d("recipesUrl = %s", url);

    WebSettings settings = webView.getSettings();
    settings.setUserAgentString(ICook.getUserAgent());
    settings.setJavaScriptEnabled(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Rebuilt on each resume so the header follows the current token; it is sent only when a token
    // exists and the page host passes isIcookUrl.
    Map<String, String> extraHeaders = new HashMap<>();
    if (!TextUtils.isEmpty(ICook.getAuthToken()) && isIcookUrl(url)) {
      extraHeaders.put("Authorization", "Bearer " + ICook.getAuthToken());
    }
    Activity activity = HybridActivity.this;
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // From a page whose path contains "benefits", a tapped link whose path contains "vip" gets
        // the benefit id appended; HttpUrl.parse returns null for links that are not http or
        // https, which skips this step.
        if (HttpUrl.parse(url) != null && HttpUrl.parse(HybridActivity.this.url).encodedPath().contains("benefits") && HttpUrl.parse(url).encodedPath().contains("vip")) {
          url = appendBenefitId(url);
        }

        // Every link is handed to openUrl and true is returned, so the WebView never navigates by
        // itself.
        ICookUtils.INSTANCE.openUrl(activity, url);
        // When the tapped link has the same host and path as this page, the screen finishes,
        // leaving whatever openUrl opened.
        if (Uri.parse(HybridActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
          if (Uri.parse(HybridActivity.this.url).getPath().equals(Uri.parse(url).getPath())) {
            finish();
          }
        }
        return true;
      }

      // Hides the spinner once loading ends; onResume shows it again before each reload.
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
      }
    });
    webView.loadUrl(url, extraHeaders);

    Uri targetUri = Uri.parse(url);
    for (String allowedUrlPrefix : allowedUrlPrefixes) {
      if (targetUri.toString().contains(allowedUrlPrefix)) {
        finish();
      }
    }

    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    RxMenuItem.clicks(menu.add("分享"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(v -> {
          showShareSheet(v);
        });

    menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The Unit argument is the click event from the menu item and is not used.
   */
  private void showShareSheet(Unit v) {
    ICookUtils.setShareBottomSheet(this, bottomSheet, url);
  }

  /**
   * Returns false for a null or unparseable url. Otherwise it matches the exact host or any
   * subdomain: a host that is the app host with "m." in front matches, while one that only ends in
   * the same letters without a dot does not.
   */
  private static boolean isIcookUrl(String url) {
    HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
    if (parsed == null) {
      return false;
    }
    String host = parsed.host();
    return host.equals(icookHost) || host.endsWith("." + icookHost);
  }

  /**
   * Adds benefit_id set to the current page's last path segment, but only when the link host
   * equals the app host exactly. Example: on a page whose path is "/benefits/42", a link with path
   * "/vip" becomes "/vip?benefit_id=42". Links on other hosts are returned unchanged.
   */
  private String appendBenefitId(String url) {
    HttpUrl benefitVipUrl = HttpUrl.parse(url);
    Uri benefitsPageUri = Uri.parse(this.url);

    if (benefitVipUrl.host().equals(icookHost)) {
      return benefitVipUrl.newBuilder()
          .addQueryParameter("benefit_id", benefitsPageUri.getLastPathSegment())
          .build()
          .toString();
    }

    return url;
  }
}
