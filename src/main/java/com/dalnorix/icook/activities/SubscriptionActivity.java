/*
 * Subscription-management screen holding a single SubscriptionFragment.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.SubscriptionFragment;

public class SubscriptionActivity extends BaseActivity {

  private SubscriptionFragment subscriptionFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_container);
    mTitle = "訂閱管理";

    // Any fragment already in the container, such as one restored after recreation, is removed and
    // a fresh instance added in the same transaction.
    final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    subscriptionFragment = (SubscriptionFragment) getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
    if (subscriptionFragment != null) ft.remove(subscriptionFragment);
    subscriptionFragment = SubscriptionFragment.newInstance();

    ft.add(R.id.simple_fragment, subscriptionFragment).commit();
  }
}
