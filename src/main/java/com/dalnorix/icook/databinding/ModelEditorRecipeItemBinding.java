/*
 * Binds ten child views of a recipe item in the editor, rooted in an EditorRecipeView, to final
 * typed fields. inflate builds R.layout.model_editor_recipe_item and passes the root to bind; bind
 * can also be called on a root inflated elsewhere. bind checks every id in its list in a fixed
 * order, throwing with the resource name of the first one missing, and only after the whole list
 * passes builds the binding. Unlike the other bindings here, the constructor is public, so a
 * binding can also be assembled from views the caller already holds.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.modelview.EditorRecipeView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelEditorRecipeItemBinding implements ViewBinding {
  /**
   * bind casts the root to EditorRecipeView before storing it; through the public constructor the
   * caller supplies it directly.
   */
  @NonNull
  private final EditorRecipeView rootView;

  @NonNull
  public final IconTextView btnDelete;

  @NonNull
  public final IconTextView btnList;

  /**
   * Typed as a plain ImageView, unlike the CustomDraweeView fields imgMenu and imgUser; bind looks
   * it up as that class.
   */
  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final CustomDraweeView imgMenu;

  @NonNull
  public final CustomDraweeView imgUser;

  /**
   * A LinearLayout; the binding only exposes it and changes none of its children.
   */
  @NonNull
  public final LinearLayout layoutShowNumber;

  /**
   * A CardView from androidx.cardview, found by id like the other children.
   */
  @NonNull
  public final CardView recipeCard;

  @NonNull
  public final TextView textOther;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUser;

  /**
   * Public, so any caller can pass its own views; bind reaches this only after every lookup
   * succeeded, while direct callers must themselves keep the non-null contract the annotations
   * state.
   */
  public ModelEditorRecipeItemBinding(@NonNull EditorRecipeView rootView, @NonNull IconTextView btnDelete, @NonNull IconTextView btnList, @NonNull ImageView imgDefault, @NonNull CustomDraweeView imgMenu, @NonNull CustomDraweeView imgUser, @NonNull LinearLayout layoutShowNumber, @NonNull CardView recipeCard, @NonNull TextView textOther, @NonNull TextView textTitle, @NonNull TextView textUser) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnList = btnList;
    this.imgDefault = imgDefault;
    this.imgMenu = imgMenu;
    this.imgUser = imgUser;
    this.layoutShowNumber = layoutShowNumber;
    this.recipeCard = recipeCard;
    this.textOther = textOther;
    this.textTitle = textTitle;
    this.textUser = textUser;
  }

  @Override
  @NonNull
  public EditorRecipeView getRoot() {
    // Returns the stored root typed as EditorRecipeView.
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the returned view is the layout root rather than the parent; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.model_editor_recipe_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated items are checked by the same bind logic as externally inflated ones.
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order and break out on the first null, leaving id set to the earliest
    // missing view among all the ids checked.
    missingId: {
      id = R.id.btn_delete;
      IconTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_list;
      IconTextView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.curator_title;
      TextView curatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (curatorTitle == null) {
        break missingId;
      }

      id = R.id.img_curator;
      CustomDraweeView imgCurator = ViewBindings.findChildViewById(rootView, id);
      if (imgCurator == null) {
        break missingId;
      }

      id = R.id.img_default;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.img_menu;
      CustomDraweeView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layout_marker;
      IconTextView layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

      id = R.id.layout_showNumber;
      LinearLayout layoutShowNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowNumber == null) {
        break missingId;
      }

      id = R.id.other_layout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.recipe_card;
      CardView recipeCard = ViewBindings.findChildViewById(rootView, id);
      if (recipeCard == null) {
        break missingId;
      }

      id = R.id.recommendation_card;
      ConstraintLayout recommendationCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendationCard == null) {
        break missingId;
      }

      id = R.id.recommendation_content;
      TextView recommendationContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendationContent == null) {
        break missingId;
      }

      id = R.id.text_comments;
      IconTextView textComments = ViewBindings.findChildViewById(rootView, id);
      if (textComments == null) {
        break missingId;
      }

      id = R.id.text_curator;
      TextView textCurator = ViewBindings.findChildViewById(rootView, id);
      if (textCurator == null) {
        break missingId;
      }

      id = R.id.text_dishes;
      IconTextView textDishes = ViewBindings.findChildViewById(rootView, id);
      if (textDishes == null) {
        break missingId;
      }

      id = R.id.text_fav;
      IconTextView textFav = ViewBindings.findChildViewById(rootView, id);
      if (textFav == null) {
        break missingId;
      }

      id = R.id.text_other;
      TextView textOther = ViewBindings.findChildViewById(rootView, id);
      if (textOther == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.view_user;
      ConstraintLayout viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned a view.
      return new ModelEditorRecipeItemBinding((EditorRecipeView) rootView, btnDelete, btnList, imgDefault, imgMenu, imgUser, layoutShowNumber, recipeCard, textOther, textTitle, textUser);
    }
    // Example: if recipe_card is absent, the block exits with id equal to R.id.recipe_card and the
    // message carries a name of the form package:id/recipe_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
