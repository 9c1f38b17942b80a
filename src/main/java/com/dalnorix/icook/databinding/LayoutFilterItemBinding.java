/*
 * Binds layout_filter_item, whose root is the app's FilterItemView containing two TextViews,
 * text_filter_item_name and text_badge_trial. bind finds them in that order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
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

public final class LayoutFilterItemBinding implements ViewBinding {
  /**
   * Declared with the fully qualified FilterItemView name instead of an import; getRoot returns
   * the same type.
   */
  @NonNull
  private final com.dalnorix.icook.search.filter.FilterItemView rootView;

  @NonNull
  public final TextView textFilterItemName;

  @NonNull
  public final TextView textBadgeTrial;

  public LayoutFilterItemBinding(@NonNull com.dalnorix.icook.search.filter.FilterItemView rootView, @NonNull TextView textFilterItemName, @NonNull TextView textBadgeTrial) {
    this.rootView = rootView;
    this.textFilterItemName = textFilterItemName;
    this.textBadgeTrial = textBadgeTrial;
  }

  @Override
  @NonNull
  public com.dalnorix.icook.search.filter.FilterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_filter_item_name;
      TextView textFilterItemName = ViewBindings.findChildViewById(rootView, id);
      if (textFilterItemName == null) {
        break missingId;
      }

      id = R.id.text_badge_trial;
      // Reached only when text_filter_item_name was found; if this lookup fails, the message ends
      // in id/text_badge_trial.
      TextView textBadgeTrial = ViewBindings.findChildViewById(rootView, id);
      if (textBadgeTrial == null) {
        break missingId;
      }

      // A root that is not a FilterItemView fails this cast with ClassCastException once both
      // children are found.
      return new LayoutFilterItemBinding((com.dalnorix.icook.search.filter.FilterItemView) rootView, textFilterItemName, textBadgeTrial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
