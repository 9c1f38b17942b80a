/*
 * Shows the about page. onCreate sets the inherited page title, loads layout_abouts and binds the
 * two image click handlers. Each handler opens a fixed external page through UrlOpener, with this
 * activity as the context. Neither handler reads the clicked view.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnorix.icook.R;
import com.dalnorix.icook.util.UrlOpener;

public class AboutsActivity extends BaseActivity {

  static final String logTag = AboutsActivity.class.getSimpleName();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    pageTitle = getString(R.string.preference_about);
    setContentView(R.layout.layout_abouts);
    // Must follow setContentView: the binder looks up img_dalnorix and img_welnedor there and
    // throws if either is missing.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.img_dalnorix)
  public void onClickDalnorix(View view) {
    Log.d(logTag, "onclick btn_iCookfb");
    UrlOpener.openUrl(this, "https://newsroom.cookbook.example/?ref=android");
  }

  @OnClick(R.id.img_welnedor)
  public void onClickWelnedor(View view) {
    Log.d(logTag, "onclick btn_iCookfb");
    UrlOpener.openUrl(this, "http://www.devstudio.example/?ref=cookbookAndroid");
  }

}
