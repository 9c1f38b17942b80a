/*
 * Holds the four child views of the auto-complete promo item layout in typed fields, so callers
 * can reach them without repeated ID lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each child by ID and stops at the first one it cannot find, naming
 * it in the exception. The layout's root must be an AutoCompletePromoItemView, because bind casts
 * it to that type before constructing the binding.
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
import com.dalnorix.icook.search.modelview.AutoCompletePromoItemView;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutAutoCompletePromoItemBinding implements ViewBinding {
  @NonNull
  private final AutoCompletePromoItemView rootView;

  @NonNull
  public final TextView textVipBadge;

  @NonNull
  public final TextView text;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final TextView hint;

  private LayoutAutoCompletePromoItemBinding(@NonNull AutoCompletePromoItemView rootView, @NonNull TextView textVipBadge, @NonNull TextView text, @NonNull IconTextView icon, @NonNull TextView hint) {
    this.rootView = rootView;
    this.textVipBadge = textVipBadge;
    this.text = text;
    this.icon = icon;
    this.hint = hint;
  }

  @Override
  @NonNull
  public AutoCompletePromoItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoCompletePromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are computed from it; attach is
   * always false there. When attachToParent is true, the root is added with addView afterwards, so
   * parent must then be non-null.
   */
  @NonNull
  public static LayoutAutoCompletePromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_auto_complete_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoCompletePromoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID of the
    // view that was missing. The lookups run in field order, so if both text_vip_badge and text
    // are absent, only text_vip_badge is reported.
    missingId: {
      id = R.id.text_vip_badge;
      TextView textVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (textVipBadge == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.icon;
      IconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new LayoutAutoCompletePromoItemBinding((AutoCompletePromoItemView) rootView, textVipBadge, text, icon, hint);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
