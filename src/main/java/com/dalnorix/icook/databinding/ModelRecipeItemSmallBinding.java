/*
 * Binds the small recipe list item layout, R.layout.model_recipe_item_small, to a set of typed
 * fields. inflate creates the tree and always hands it to bind, which resolves seven required
 * children under the root: a cover image, a container, two badges and three text views. bind then
 * casts the root to RecipeItemSmallView. The resulting object is immutable, so one binding matches
 * exactly one inflated view for its whole life. A missing child ends bind with a
 * NullPointerException that carries the first missing id's resource name.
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
import com.dalnorix.icook.recipelist.modelview.RecipeItemSmallView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeItemSmallBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as RecipeItemSmallView, so callers get the custom root
   * without casting.
   */
  @NonNull
  private final RecipeItemSmallView rootView;

  @NonNull
  public final CustomDraweeView imgTitle;

  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * The sponsor badge is a TextView while the VIP badge below is an ImageView; each lookup's
   * declared type must match the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView sponsorBadge;

  @NonNull
  public final TextView textMetrics;

  @NonNull
  public final TextView textRecipeName;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final ImageView vipBadge;

  /**
   * Private; bind is the only caller and passes arguments in field order after checking each is
   * non-null.
   */
  private ModelRecipeItemSmallBinding(@NonNull RecipeItemSmallView rootView, @NonNull CustomDraweeView imgTitle, @NonNull ConstraintLayout itemContainer, @NonNull TextView sponsorBadge, @NonNull TextView textMetrics, @NonNull TextView textRecipeName, @NonNull TextView textUserName, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.itemContainer = itemContainer;
    this.sponsorBadge = sponsorBadge;
    this.textMetrics = textMetrics;
    this.textRecipeName = textRecipeName;
    this.textUserName = textUserName;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public RecipeItemSmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then calls addView itself, so parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static ModelRecipeItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeItemSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared, from img_title to vip_badge; id is
    // assigned before each lookup so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.img_title;
      CustomDraweeView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.sponsor_badge;
      TextView sponsorBadge = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBadge == null) {
        break missingId;
      }

      id = R.id.text_metrics;
      TextView textMetrics = ViewBindings.findChildViewById(rootView, id);
      if (textMetrics == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast happens here, after the
      // children are known to exist.
      return new ModelRecipeItemSmallBinding((RecipeItemSmallView) rootView, imgTitle, itemContainer, sponsorBadge, textMetrics, textRecipeName, textUserName, vipBadge);
    }
    // For example, a layout without sponsor_badge breaks at the third check, so the exception
    // names R.id.sponsor_badge even though four later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
