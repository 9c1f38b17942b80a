/*
 * Fills the view fields of EditorIngredientDragAdapter.ViewHolder from an inflated row, and later
 * clears them. The constructor looks up each view by id in source and assigns it to the matching
 * field. unbind sets those same fields back to null, and it may run only once for each binding.
 */
package com.dalnorix.icook.views.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

/**
 * One instance serves one holder, and target stays set until unbind runs.
 */
public class EditorIngredientDragAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, and unbind uses that to refuse a second call.
   */
  private EditorIngredientDragAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the id is missing from source or the view has another type, and
   * the quoted field name goes into that failure message. The row layout must therefore contain
   * all nineteen views.
   */
  public EditorIngredientDragAdapter$ViewHolder_ViewBinding(EditorIngredientDragAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_group_layout, "field 'groupLayout'", LinearLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_card_layout, "field 'cardLayout'", CardView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_group_name, "field 'groupName'", EditText.class);
    target.groupDelete = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_group_delete, "field 'groupDelete'", ImageView.class);
    target.cardDelete = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_delete, "field 'cardDelete'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_name, "field 'cardName'", EditText.class);
    target.cardQuantity = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_quantity, "field 'cardQuantity'", EditText.class);
    target.dragItem = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_drag_item, "field 'dragItem'", ImageView.class);
    target.cardDeleteLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_delete_layout, "field 'cardDeleteLayout'", RelativeLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_drag_layout, "field 'dragLayout'", RelativeLayout.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_add_button, "field 'addButton'", Button.class);
    target.spaceLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_space, "field 'spaceLayout'", FrameLayout.class);
    target.groupNameLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_group_name_layout, "field 'groupNameLayout'", RelativeLayout.class);
    target.cardNameLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_card_name_layout, "field 'cardNameLayout'", LinearLayout.class);
    target.cardQuantityLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_card_quantity_layout, "field 'cardQuantityLayout'", LinearLayout.class);
    target.groupErrorLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_group_error_layout, "field 'groupErrorLayout'", RelativeLayout.class);
    target.cardNameErrorLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_name_error_layout, "field 'cardNameErrorLayout'", RelativeLayout.class);
    target.cardQuantityErrorLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_quantity_error_layout, "field 'cardQuantityErrorLayout'", RelativeLayout.class);
    target.groupDeleteLayout = Utils.findRequiredViewAsType(source, R.id.editor_ingredient_group_delete_layout, "field 'groupDeleteLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first, so the resets below still reach it after target is
    // cleared.
    EditorIngredientDragAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is reset here, so the holder keeps no references to the
    // row's views after unbinding.
    target.groupLayout = null;
    target.cardLayout = null;
    target.groupName = null;
    target.groupDelete = null;
    target.cardDelete = null;
    target.cardName = null;
    target.cardQuantity = null;
    target.dragItem = null;
    target.cardDeleteLayout = null;
    target.dragLayout = null;
    target.addButton = null;
    target.spaceLayout = null;
    target.groupNameLayout = null;
    target.cardNameLayout = null;
    target.cardQuantityLayout = null;
    target.groupErrorLayout = null;
    target.cardNameErrorLayout = null;
    target.cardQuantityErrorLayout = null;
    target.groupDeleteLayout = null;
  }
}
