/*
 * Binds item_keyword_with_icon, a LinearLayout root with a TextView for the keyword and a Fresco
 * SimpleDraweeView for its icon. bind looks up text_keyword and then icon_keyword, returning a
 * binding only when both exist and otherwise throwing a NullPointerException that names the first
 * absent id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemKeywordWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textKeyword;

  @NonNull
  public final SimpleDraweeView iconKeyword;

  public ItemKeywordWithIconBinding(@NonNull LinearLayout rootView, @NonNull TextView textKeyword, @NonNull SimpleDraweeView iconKeyword) {
    this.rootView = rootView;
    this.textKeyword = textKeyword;
    this.iconKeyword = iconKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the same bind call validates the tree whether or not
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_keyword_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordWithIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_keyword;
      TextView textKeyword = ViewBindings.findChildViewById(rootView, id);
      if (textKeyword == null) {
        break missingId;
      }

      id = R.id.icon_keyword;
      SimpleDraweeView iconKeyword = ViewBindings.findChildViewById(rootView, id);
      if (iconKeyword == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The children were already typed through
      // findChildViewById's generic return, so a child of the wrong class would have failed with
      // ClassCastException at its own assignment, before its null check.
      return new ItemKeywordWithIconBinding((LinearLayout) rootView, textKeyword, iconKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
