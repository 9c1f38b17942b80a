/*
 * Binds the shopping list recipe header layout, giving typed access to its chevron, decrease and
 * increase icon buttons, an inner constraint container and three text views. Both inflate methods
 * delegate to bind, which can also wrap a header inflated some other way. bind needs eight
 * children to be present, including a barrier that the binding does not keep as a field, and
 * throws on the first one missing in lookup order. Once the binding is built, its references stay
 * fixed.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListRecipeHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListRecipeHeaderBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as the header's own view type.
   */
  @NonNull
  private final ShoppingListRecipeHeaderView rootView;

  @NonNull
  public final IconTextView btnChevron;

  @NonNull
  public final IconTextView btnDecrease;

  @NonNull
  public final IconTextView btnIncrease;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final TextView textHeaderTitle;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textServings;

  /**
   * This constructor is public and runs no checks, so code that calls it directly must pass
   * non-null views from one inflated header, because bind's guarantees do not apply.
   */
  public ModelShoppingListRecipeHeaderBinding(@NonNull ShoppingListRecipeHeaderView rootView, @NonNull IconTextView btnChevron, @NonNull IconTextView btnDecrease, @NonNull IconTextView btnIncrease, @NonNull ConstraintLayout containerHeader, @NonNull TextView textHeaderTitle, @NonNull TextView textHint, @NonNull TextView textServings) {
    this.rootView = rootView;
    this.btnChevron = btnChevron;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.containerHeader = containerHeader;
    this.textHeaderTitle = textHeaderTitle;
    this.textHint = textHint;
    this.textServings = textServings;
  }

  /**
   * Hands back the header view that bind was given, with no lookup.
   */
  @Override
  @NonNull
  public ShoppingListRecipeHeaderView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the caller decides where the header goes and its layout params
   * are set later.
   */
  @NonNull
  public static ModelShoppingListRecipeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListRecipeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the header root, not the parent;
    // attaching is then done by hand when it is requested.
    View root = inflater.inflate(R.layout.model_shopping_list_recipe_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListRecipeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves this block with id set to the id being searched. Because the barrier
    // comes first, a layout missing both the barrier and btn_chevron reports only the barrier.
    missingId: {
      // The barrier is only checked for presence: bind fails without it, but it is not passed to
      // the constructor.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_chevron;
      IconTextView btnChevron = ViewBindings.findChildViewById(rootView, id);
      if (btnChevron == null) {
        break missingId;
      }

      id = R.id.btn_decrease;
      IconTextView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      IconTextView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      // The inner container is a separate child from the root header view and has to exist under
      // it.
      id = R.id.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_servings;
      TextView textServings = ViewBindings.findChildViewById(rootView, id);
      if (textServings == null) {
        break missingId;
      }

      // Casting to ShoppingListRecipeHeaderView means bind works only on a root of that type; any
      // other type throws ClassCastException.
      return new ModelShoppingListRecipeHeaderBinding((ShoppingListRecipeHeaderView) rootView, btnChevron, btnDecrease, btnIncrease, containerHeader, textHeaderTitle, textHint, textServings);
    }
    // Reached only after a break; the id left over from the failed lookup becomes a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
