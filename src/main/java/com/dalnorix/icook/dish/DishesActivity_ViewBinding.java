/*
 * Binds DishesActivity's bottom sheet by id, checked as a BottomSheetLayout, and clears that field
 * on unbind; a second unbind throws.
 */
package com.dalnorix.icook.dish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class DishesActivity_ViewBinding implements Unbinder {
  private DishesActivity target;

  public DishesActivity_ViewBinding(DishesActivity target, View source) {
    this.target = target;

    // Construction fails if the layout has no bottom_sheet view of a matching type.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    DishesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
  }
}
