/*
 * Fills a SwitchViewHolder's label and switch fields from an inflated row and nulls them on
 * unbind.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class SwitchModel$SwitchViewHolder_ViewBinding implements Unbinder {
  private SwitchModel.SwitchViewHolder holder;

  public SwitchModel$SwitchViewHolder_ViewBinding(SwitchModel.SwitchViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if either id is missing or holds a view of another type,
    // naming the field in the message.
    holder.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    holder.switchSetting = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'switchSetting'", Switch.class);
  }

  @Override
  public void unbind() {
    // Nulling the stored holder first makes any later unbind throw rather than repeat.
    SwitchModel.SwitchViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.textView = null;
    holder.switchSetting = null;
  }
}
