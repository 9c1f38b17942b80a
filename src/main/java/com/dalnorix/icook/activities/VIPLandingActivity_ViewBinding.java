/*
 * ButterKnife view binding for VIPLandingActivity: the constructor looks up the list view and join
 * button under the source view and assigns them to the target's fields, and unbind clears both
 * fields and the stored target.
 */
package com.dalnorix.icook.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class VIPLandingActivity_ViewBinding<T extends VIPLandingActivity> implements Unbinder {
  protected T target;

  public VIPLandingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.vip_landing_listview, "field 'listView'", ListView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.vip_button_join, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.button = null;

    this.target = null;
  }
}
