/*
 * Binds layout_auto_complete_item, whose root is the app's own AutoCompleteItemView, holding two
 * IconTextViews, a separator View and a title TextView. The constructor is private, so bind,
 * called directly or through inflate, is the only way to get an instance, and it creates one only
 * after all four children are found. A missing child ends bind with a NullPointerException naming
 * the first missing id in the order button_append, view_separator, icon_text, text_title.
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
import com.dalnorix.icook.search.modelview.AutoCompleteItemView;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutAutoCompleteItemBinding implements ViewBinding {
  /**
   * Typed as AutoCompleteItemView, so getRoot hands callers that custom view without a further
   * cast.
   */
  @NonNull
  private final AutoCompleteItemView rootView;

  @NonNull
  public final IconTextView buttonAppend;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView textTitle;

  /**
   * Private: every instance comes from bind, so no field of a built binding is null.
   */
  private LayoutAutoCompleteItemBinding(@NonNull AutoCompleteItemView rootView, @NonNull IconTextView buttonAppend, @NonNull View viewSeparator, @NonNull IconTextView iconText, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAppend = buttonAppend;
    this.viewSeparator = viewSeparator;
    this.iconText = iconText;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public AutoCompleteItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the inflater has no parent from
    // which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_auto_complete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoCompleteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button_append;
      IconTextView buttonAppend = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppend == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Found as a plain View, so a view of any class under view_separator satisfies the lookup.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.icon_text;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not an AutoCompleteItemView fails this cast with ClassCastException, after
      // all four lookups succeeded.
      return new LayoutAutoCompleteItemBinding((AutoCompleteItemView) rootView, buttonAppend, viewSeparator, iconText, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
