/*
 * Holds a subscription's plan id and store code, and maps the store code to a string resource id
 * for display.
 */
package com.dalnorix.icook.util;

import com.dalnorix.icook.R;

public class Subscription {

  public static int version = 2;
  private String planId;
  private String store;

  public Subscription(String planId, String store) {
    setPlanId(planId);
    setStore(store);
  }

  public void setPlanId(String planId) {
    this.planId = planId;
  }

  public void setStore(String store) {
    this.store = store;
  }

  public int getStoreLabelRes() {
    // Codes match case-sensitively, and a null store throws NullPointerException, as any switch on
    // a null String does.
    switch (store) {
      case "app_store":
        return R.string.subscription_store_app;
      case "web":
        return R.string.subscription_store_web;
      case "google_play":
        return R.string.subscription_store_google;
    }
    // Any other store code falls through to this fixed resource id.
    return 2131624295;
  }
}
