/*
 * Wraps the layout_shopping_list_ingredient_adder layout, a LinearLayout root with ten typed
 * children: five TextViews, two IconTextViews, two EditTexts and an
 * EditorIngredientQuantityKeyboard. An inflate overload creates the tree and hands it to bind, or
 * bind is called directly on an existing root. bind checks every child id in turn and throws if
 * one is absent, and it calls the constructor only once all ten are found.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.view.EditorIngredientQuantityKeyboard;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutShoppingListIngredientAdderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textIngredientQuantity;

  @NonNull
  public final TextView textIngredientCategory;

  @NonNull
  public final TextView textIngredientRecipe;

  /**
   * Despite the edittext prefix, these two fields are IconTextViews. Only edittextIngredientName
   * and edittextIngredientQuantity below are EditText instances.
   */
  @NonNull
  public final IconTextView edittextIngredientCategory;

  @NonNull
  public final IconTextView edittextIngredientRecipe;

  /**
   * bind requires this view under the id keyboard. A view of another class under that id fails
   * with ClassCastException at the assignment rather than the missing-view error.
   */
  @NonNull
  public final EditorIngredientQuantityKeyboard keyboard;

  @NonNull
  public final EditText edittextIngredientName;

  @NonNull
  public final EditText edittextIngredientQuantity;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Parameters are positional and five share the type TextView, so swapping two in a direct call
   * still compiles and binds the wrong views. bind passes them in declaration order.
   */
  public LayoutShoppingListIngredientAdderBinding(@NonNull LinearLayout rootView, @NonNull TextView textIngredientQuantity, @NonNull TextView textIngredientCategory, @NonNull TextView textIngredientRecipe, @NonNull IconTextView edittextIngredientCategory, @NonNull IconTextView edittextIngredientRecipe, @NonNull EditorIngredientQuantityKeyboard keyboard, @NonNull EditText edittextIngredientName, @NonNull EditText edittextIngredientQuantity, @NonNull TextView btnClose, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.textIngredientQuantity = textIngredientQuantity;
    this.textIngredientCategory = textIngredientCategory;
    this.textIngredientRecipe = textIngredientRecipe;
    this.edittextIngredientCategory = edittextIngredientCategory;
    this.edittextIngredientRecipe = edittextIngredientRecipe;
    this.keyboard = keyboard;
    this.edittextIngredientName = edittextIngredientName;
    this.edittextIngredientQuantity = edittextIngredientQuantity;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingListIngredientAdderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no container-built LayoutParams
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingListIngredientAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shopping_list_ingredient_adder, parent, false);
    if (attachToParent) {
      // The root joins parent before bind runs. If bind then throws, the root remains attached to
      // parent with no binding returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingListIngredientAdderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each missing id breaks out of this block with id left at the failing value. When all ten are
    // present, the return inside the block is the only way out.
    missingId: {
      id = R.id.text_ingredient_quantity;
      TextView textIngredientQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientQuantity == null) {
        break missingId;
      }

      id = R.id.text_ingredient_category;
      TextView textIngredientCategory = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientCategory == null) {
        break missingId;
      }

      id = R.id.text_ingredient_recipe;
      TextView textIngredientRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientRecipe == null) {
        break missingId;
      }

      id = R.id.edittext_ingredient_category;
      IconTextView edittextIngredientCategory = ViewBindings.findChildViewById(rootView, id);
      if (edittextIngredientCategory == null) {
        break missingId;
      }

      id = R.id.edittext_ingredient_recipe;
      IconTextView edittextIngredientRecipe = ViewBindings.findChildViewById(rootView, id);
      if (edittextIngredientRecipe == null) {
        break missingId;
      }

      // For example, if only keyboard is absent, the first five lookups succeed and id becomes
      // R.id.keyboard. The break then skips the last four lookups, and the thrown message names
      // the keyboard id.
      id = R.id.keyboard;
      EditorIngredientQuantityKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.edittext_ingredient_name;
      EditText edittextIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (edittextIngredientName == null) {
        break missingId;
      }

      id = R.id.edittext_ingredient_quantity;
      EditText edittextIngredientQuantity = ViewBindings.findChildViewById(rootView, id);
      if (edittextIngredientQuantity == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a LinearLayout fails here with
      // ClassCastException even though every child was found.
      return new LayoutShoppingListIngredientAdderBinding((LinearLayout) rootView, textIngredientQuantity, textIngredientCategory, textIngredientRecipe, edittextIngredientCategory, edittextIngredientRecipe, keyboard, edittextIngredientName, edittextIngredientQuantity, btnClose, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
