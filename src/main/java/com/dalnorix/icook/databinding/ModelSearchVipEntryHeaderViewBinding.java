/*
 * Gives typed access to the one TextView inside the model_search_vip_entry_header_view layout,
 * whose root is a VipEntryHeaderView. The inflate overloads create the tree and feed it to bind,
 * which finds text_label, casts the root and returns a binding holding both. A missing label stops
 * construction with an exception naming the ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.VipEntryHeaderView;

public final class ModelSearchVipEntryHeaderViewBinding implements ViewBinding {
  @NonNull
  private final VipEntryHeaderView rootView;

  /**
   * Label found under text_label; the assignment in bind casts whatever view carries that ID to
   * TextView, so another kind of view there throws ClassCastException.
   */
  @NonNull
  public final TextView textLabel;

  private ModelSearchVipEntryHeaderViewBinding(@NonNull VipEntryHeaderView rootView, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public VipEntryHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchVipEntryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchVipEntryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_search_vip_entry_header_view, parent, false);
    // A true flag needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchVipEntryHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root is cast only after the label is found, so a layout missing text_label reports the
      // missing ID before any root type mismatch can surface.
      return new ModelSearchVipEntryHeaderViewBinding((VipEntryHeaderView) rootView, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
