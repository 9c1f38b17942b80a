/*
 * Binds and unbinds the thirteen views of a ShoppingAdapter row holder. The constructor looks up
 * each id under the given row view and assigns it to the matching ViewHolder field, and unbind
 * sets every one of those fields back to null. The lookups go through ButterKnife's Utils, which
 * throws when a required view is missing or has the wrong type, naming the field in the message.
 */
package com.dalnorix.icook.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ShoppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private ShoppingAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in ViewHolder's constructor reaches this constructor, so every field is set
   * before the holder is used.
   */
  public ShoppingAdapter$ViewHolder_ViewBinding(ShoppingAdapter.ViewHolder target, View view) {
    this.target = target;

    // The AsType lookups also cast to CheckBox or TextView, while plain findRequiredView keeps the
    // View type.
    target.chk_name = Utils.findRequiredViewAsType(view, R.id.chk_name, "field 'chk_name'", CheckBox.class);
    target.text_quantity = Utils.findRequiredViewAsType(view, R.id.text_quantity, "field 'text_quantity'", TextView.class);
    target.text_group_name = Utils.findRequiredViewAsType(view, R.id.text_group_name, "field 'text_group_name'", TextView.class);
    target.view_del = Utils.findRequiredView(view, R.id.view_del, "field 'view_del'");
    target.layout_header = Utils.findRequiredView(view, R.id.layout_header, "field 'layout_header'");
    target.layout_header_spacing = Utils.findRequiredView(view, R.id.layout_header_spacing, "field 'layout_header_spacing'");
    target.layout_header_title = Utils.findRequiredView(view, R.id.layout_header_title, "field 'layout_header_title'");
    target.layout_header_alarm_setting = Utils.findRequiredView(view, R.id.layout_header_alarm_setting, "field 'layout_header_alarm_setting'");
    target.layout_header_alarm = Utils.findRequiredView(view, R.id.layout_header_alarm, "field 'layout_header_alarm'");
    target.view_setting = Utils.findRequiredView(view, R.id.view_setting, "field 'view_setting'");
    target.view_alarm = Utils.findRequiredView(view, R.id.view_alarm, "field 'view_alarm'");
    target.text_alarm = Utils.findRequiredViewAsType(view, R.id.text_alarm, "field 'text_alarm'", TextView.class);
    target.view_del_alarm = Utils.findRequiredView(view, R.id.view_del_alarm, "field 'view_del_alarm'");
  }

  @Override
  public void unbind() {
    ShoppingAdapter.ViewHolder target = this.target;
    // A second unbind fails fast instead of silently doing nothing. The target is dropped before
    // its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.chk_name = null;
    target.text_quantity = null;
    target.text_group_name = null;
    target.view_del = null;
    target.layout_header = null;
    target.layout_header_spacing = null;
    target.layout_header_title = null;
    target.layout_header_alarm_setting = null;
    target.layout_header_alarm = null;
    target.view_setting = null;
    target.view_alarm = null;
    target.text_alarm = null;
    target.view_del_alarm = null;
  }
}
