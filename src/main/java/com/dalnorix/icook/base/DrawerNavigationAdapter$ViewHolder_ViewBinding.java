/*
 * Binds the seven views of a drawer list row to the fields of DrawerNavigationAdapter.ViewHolder,
 * and clears them again. The constructor looks up each view by id in the row and stores it on the
 * holder. Unbind nulls those fields and drops the holder reference, so unbind can run only once
 * for each binding.
 */
package com.dalnorix.icook.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DrawerNavigationAdapter$ViewHolder_ViewBinding<T extends DrawerNavigationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DrawerNavigationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    // The quoted text names the field in that error.
    target.imageCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imageCategory'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imageAvatar'", SimpleDraweeView.class);
    target.textCategory = Utils.findRequiredViewAsType(source, R.id.text_categoty, "field 'textCategory'", TextView.class);
    target.viewSectionName = Utils.findRequiredView(source, R.id.view_section_name, "field 'viewSectionName'");
    target.textSectionName = Utils.findRequiredViewAsType(source, R.id.text_section_name, "field 'textSectionName'", TextView.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    target.imageVipBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imageVipBadge'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCategory = null;
    target.imageAvatar = null;
    target.textCategory = null;
    target.viewSectionName = null;
    target.textSectionName = null;
    target.layoutMenu = null;
    target.imageVipBadge = null;

    this.target = null;
  }
}
