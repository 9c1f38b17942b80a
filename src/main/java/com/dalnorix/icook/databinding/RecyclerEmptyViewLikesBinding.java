/*
 * Collects the title and subtitle of the recycler_empty_view_likes layout under a LikeEmptyView
 * root. inflate builds the tree and hands it to bind, which finds text_title then text_subtitle,
 * casts the root and builds the binding. If either ID is missing, bind throws naming it.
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
import com.dalnorix.icook.likes.modelview.LikeEmptyView;

public final class RecyclerEmptyViewLikesBinding implements ViewBinding {
  @NonNull
  private final LikeEmptyView rootView;

  /**
   * TextView found under text_title.
   */
  @NonNull
  public final TextView textTitle;

  /**
   * TextView found under text_subtitle.
   */
  @NonNull
  public final TextView textSubtitle;

  /**
   * Both text parameters share a type, so swapping them compiles but crosses the fields.
   */
  private RecyclerEmptyViewLikesBinding(@NonNull LikeEmptyView rootView, @NonNull TextView textTitle, @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public LikeEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyViewLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEmptyViewLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_empty_view_likes, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyViewLikesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // text_title is tried first, so it is named when both are missing.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      return new RecyclerEmptyViewLikesBinding((LikeEmptyView) rootView, textTitle, textSubtitle);
    }
    // id holds the ID set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
