/*
 * Binds the view holder's fields to the child views of an inflated row and later clears them. The
 * constructor looks up each of the nineteen ids under source with Utils.findRequiredViewAsType,
 * which throws when a view is missing or has another type; the quoted field name is used in that
 * error. unbind nulls the same fields and then the stored target, so unbind works once per
 * binding.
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

public class EditorIngredientDragAdapter$ViewHolder_ViewBinding<T extends EditorIngredientDragAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding filled; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * source is the row's root view, and every id below must exist inside it. The fields are
   * assigned before the holder is used, so the holder's code can read them without null checks.
   */
  public EditorIngredientDragAdapter$ViewHolder_ViewBinding(T target, View source) {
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
    T target = this.target;
    // A second unbind finds target already null and throws, instead of nulling the fields of a
    // holder that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the holder holds no views of the row once the
    // binding is cleared.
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

    // Clearing the stored target last is what makes the guard above throw on any later call.
    this.target = null;
  }
}
