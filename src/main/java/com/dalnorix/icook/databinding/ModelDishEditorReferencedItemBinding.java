/*
 * Binds the model_dish_editor_referenced_item layout, rooted at a DishEditorReferencedItemView, to
 * typed fields for its delete button, cover image, author, title and VIP badge image. Both inflate
 * overloads call bind. bind requires each listed child to be found below the root before it
 * returns a binding, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishEditorReferencedItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelDishEditorReferencedItemBinding implements ViewBinding {
  /**
   * Private field returned by getRoot as DishEditorReferencedItemView.
   */
  @NonNull
  private final DishEditorReferencedItemView rootView;

  @NonNull
  public final IconTextView btnDelete;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView vipBadge;

  /**
   * The root comes third in this parameter list, between imgCover and textAuthor. Being public,
   * this constructor can be called with any views, with no checks.
   */
  public ModelDishEditorReferencedItemBinding(@NonNull IconTextView btnDelete, @NonNull CustomDraweeView imgCover, @NonNull DishEditorReferencedItemView rootView, @NonNull TextView textAuthor, @NonNull TextView textTitle, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgCover = imgCover;
    this.textAuthor = textAuthor;
    this.textTitle = textTitle;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public DishEditorReferencedItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishEditorReferencedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishEditorReferencedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent contributes layout params only, and the flag alone
    // decides whether to attach.
    View root = inflater.inflate(R.layout.model_dish_editor_referenced_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishEditorReferencedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single labeled block collects every failure. For example, if btn_delete is present but
    // img_cover is not, id is still R.id.img_cover when the block exits, and that id is reported.
    missingId: {
      id = R.id.btn_delete;
      IconTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_recipe_information;
      ConstraintLayout layoutRecipeInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipeInformation == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with the root third. The cast throws
      // ClassCastException unless the root is a DishEditorReferencedItemView.
      return new ModelDishEditorReferencedItemBinding(btnDelete, imgCover, (DishEditorReferencedItemView) rootView, textAuthor, textTitle, vipBadge);
    }
    // Converts the missing id into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
