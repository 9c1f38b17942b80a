/*
 * ButterKnife binding that finds the fragment's list, text and button views in the inflated
 * layout, writes them into its fields, and clears them again on unbind.
 */
package com.dalnorix.icook.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or has another view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.vip_subscription_listview, "field 'listView'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.vip_subscription_textview, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.vip_subscription_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.textView = null;
    target.button = null;
  }
}
