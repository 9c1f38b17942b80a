/*
 * Binds the model_intent_activity_share_item layout to an ImageView, a label TextView and the root
 * IntentActivityShareItemView. The root is exposed twice: getRoot and the itemView field point to
 * the same object. bind finds the two children by id, takes itemView straight from rootView, and
 * throws naming any id it cannot find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.share.modelview.IntentActivityShareItemView;

public final class ModelIntentActivityShareItemBinding implements ViewBinding {
  @NonNull
  private final IntentActivityShareItemView rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Same instance as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final IntentActivityShareItemView itemView;

  @NonNull
  public final TextView labelView;

  private ModelIntentActivityShareItemBinding(@NonNull IntentActivityShareItemView rootView, @NonNull ImageView iconView, @NonNull IntentActivityShareItemView itemView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.itemView = itemView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public IntentActivityShareItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelIntentActivityShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelIntentActivityShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated item view that bind needs.
    View root = inflater.inflate(R.layout.model_intent_activity_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelIntentActivityShareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Taken from rootView by cast, not by lookup, because findChildViewById only searches below
      // rootView and would never return the root itself. No id is set here, so this step cannot
      // trigger the missing-id path.
      IntentActivityShareItemView itemView = (IntentActivityShareItemView) rootView;

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ModelIntentActivityShareItemBinding((IntentActivityShareItemView) rootView, iconView, itemView, labelView);
    }
    // id holds icon_view or label_view, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
