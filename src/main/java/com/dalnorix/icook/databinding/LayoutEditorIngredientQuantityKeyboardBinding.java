/*
 * Binds a LinearLayout tree made of one RecyclerView and fourteen TextView keys into final public
 * fields. inflate creates the tree and passes it to bind, which resolves the fifteen children one
 * after another and either returns a complete binding or throws naming the first absent ID. The
 * class holds no behavior; listeners and contents are attached by its users through the fields.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutEditorIngredientQuantityKeyboardBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  @NonNull
  public final TextView btnIme;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnPoint;

  /**
   * bind passes arguments by position, and fourteen of them share the type TextView, so any
   * reordering of parameters must be mirrored in bind or keys would be swapped with no error.
   */
  public LayoutEditorIngredientQuantityKeyboardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView suggestionRecyclerView, @NonNull TextView btnNext, @NonNull TextView btn0, @NonNull TextView btn1, @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4, @NonNull TextView btn5, @NonNull TextView btn6, @NonNull TextView btn7, @NonNull TextView btn8, @NonNull TextView btn9, @NonNull TextView btnIme, @NonNull TextView btnDelete, @NonNull TextView btnPoint) {
    this.rootView = rootView;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.btnNext = btnNext;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnIme = btnIme;
    this.btnDelete = btnDelete;
    this.btnPoint = btnPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditorIngredientQuantityKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the XML root's layout params are not resolved against any container, and the
    // result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditorIngredientQuantityKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater would return
    // the parent instead of the inflated view; the single addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_editor_ingredient_quantity_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditorIngredientQuantityKeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, and the first null leaves the block, so no later lookup is
    // attempted.
    missingId: {
      id = R.id.suggestion_recycler_view;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Digit keys have separate IDs btn0 to btn9, each required on its own; if only btn7 is
      // absent, btn0 to btn6 are found and the exception names btn7.
      id = R.id.btn0;
      TextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      TextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      TextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      TextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      TextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      TextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      TextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      TextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_ime;
      TextView btnIme = ViewBindings.findChildViewById(rootView, id);
      if (btnIme == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_point;
      TextView btnPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnPoint == null) {
        break missingId;
      }

      // The root cast runs only after all children were found, so a root of the wrong type shows
      // up as ClassCastException only when every child exists.
      return new LayoutEditorIngredientQuantityKeyboardBinding((LinearLayout) rootView, suggestionRecyclerView, btnNext, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnIme, btnDelete, btnPoint);
    }
    // id still holds the last ID assigned before the break, the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
