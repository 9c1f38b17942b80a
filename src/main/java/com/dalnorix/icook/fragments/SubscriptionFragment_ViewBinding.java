/*
 * Binds SubscriptionFragment's list, text and button fields to the views in source that have
 * matching ids. Binding fails if any view is absent or of the wrong class. unbind() sets those
 * fields and the stored target to null, and a second unbind() throws IllegalStateException.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class SubscriptionFragment_ViewBinding<T extends SubscriptionFragment> implements Unbinder {
  protected T target;

  public SubscriptionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.vip_subscription_listview, "field 'listView'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.vip_subscription_textview, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.vip_subscription_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind(), so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.textView = null;
    target.button = null;

    this.target = null;
  }
}
