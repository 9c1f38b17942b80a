/*
 * Binds model_collection_recipe_empty_view, rooted at the app's CollectionRecipeEmptyView, with a
 * browse button and icon, subtitle and title texts. The private constructor means only bind
 * creates instances. bind checks btn_browse, text_icon, text_subtitle and text_title in order and
 * throws on the first missing one.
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
import com.dalnorix.icook.collections.modelview.CollectionRecipeEmptyView;

public final class ModelCollectionRecipeEmptyViewBinding implements ViewBinding {
  @NonNull
  private final CollectionRecipeEmptyView rootView;

  /**
   * Looked up under btn_browse; bind throws rather than return a binding without it.
   */
  @NonNull
  public final TextView btnBrowse;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; all construction goes through bind.
   */
  private ModelCollectionRecipeEmptyViewBinding(@NonNull CollectionRecipeEmptyView rootView, @NonNull TextView btnBrowse,
      @NonNull TextView textIcon, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.textIcon = textIcon;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CollectionRecipeEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionRecipeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionRecipeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; addView attaches the root only when requested, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.model_collection_recipe_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionRecipeEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup. With btn_browse and text_icon present but
    // text_subtitle missing, the break leaves id at R.id.text_subtitle, and text_title is never
    // checked.
    missingId: {
      id = R.id.btn_browse;
      TextView btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.text_icon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // Reached only if the three earlier views exist.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CollectionRecipeEmptyView.
      return new ModelCollectionRecipeEmptyViewBinding((CollectionRecipeEmptyView) rootView, btnBrowse,
          textIcon, textSubtitle, textTitle);
    }
    // Turns id into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
