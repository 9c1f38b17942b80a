/*
 * Binds the thirteen child views of a dish information layout rooted in a DishInformationView to
 * final, typed fields. inflate builds R.layout.model_dish_information, optionally adds the result
 * to a parent, and hands the root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind resolves each id in turn, stops at the first one missing and throws with that
 * id's resource name, otherwise it returns a binding holding all thirteen views. Apart from those
 * references the binding keeps no state.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishInformationView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelDishInformationBinding implements ViewBinding {
  /**
   * Set only from bind, which casts the root to DishInformationView, so getRoot can return this
   * type.
   */
  @NonNull
  private final DishInformationView rootView;

  @NonNull
  public final IconTextView btnCampaignStatus;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final CustomDraweeView imgAuthor;

  @NonNull
  public final ConstraintLayout layoutTargetRecipe;

  @NonNull
  public final CustomDraweeView recipeCover;

  @NonNull
  public final TextView textRecipeName;

  @NonNull
  public final TextView textRecipeAuthor;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textPublishedAt;

  @NonNull
  public final TextView textDescription;

  /**
   * The three meta count fields are IconTextViews in this layout; bind looks them up as that
   * class, so the views under these ids must be IconTextViews.
   */
  @NonNull
  public final IconTextView textMetaLikeCount;

  @NonNull
  public final IconTextView textMetaCommentCount;

  @NonNull
  public final IconTextView textMetaReferenceCount;

  /**
   * Private; bind is the only caller, and it passes views that have each been checked against
   * null.
   */
  private ModelDishInformationBinding(@NonNull DishInformationView rootView, @NonNull IconTextView btnCampaignStatus, @NonNull TextView btnMore, @NonNull CustomDraweeView imgAuthor, @NonNull ConstraintLayout layoutTargetRecipe, @NonNull CustomDraweeView recipeCover, @NonNull TextView textRecipeName, @NonNull TextView textRecipeAuthor, @NonNull TextView textAuthor, @NonNull TextView textPublishedAt, @NonNull TextView textDescription, @NonNull IconTextView textMetaLikeCount, @NonNull IconTextView textMetaCommentCount, @NonNull IconTextView textMetaReferenceCount) {
    this.rootView = rootView;
    this.btnCampaignStatus = btnCampaignStatus;
    this.btnMore = btnMore;
    this.imgAuthor = imgAuthor;
    this.layoutTargetRecipe = layoutTargetRecipe;
    this.recipeCover = recipeCover;
    this.textRecipeName = textRecipeName;
    this.textRecipeAuthor = textRecipeAuthor;
    this.textAuthor = textAuthor;
    this.textPublishedAt = textPublishedAt;
    this.textDescription = textDescription;
    this.textMetaLikeCount = textMetaLikeCount;
    this.textMetaCommentCount = textMetaCommentCount;
    this.textMetaReferenceCount = textMetaReferenceCount;
  }

  @Override
  @NonNull
  public DishInformationView getRoot() {
    // Returns the stored root with its concrete type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ModelDishInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root: with no parent there are no parent layout params and nothing to
    // attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false, so the inflater returns the inflated root rather than
    // the parent while still deriving layout params from the parent.
    View root = inflater.inflate(R.layout.model_dish_information, parent, false);
    // attachToParent set to true needs a non-null parent; addView is called on it unguarded, and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through the same id checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ModelDishInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets a single exit path build the error: each failed lookup breaks out with id
    // still holding the id it was looking for.
    missingId: {
      id = R.id.btn_campaign_status;
      // A null result means no view under rootView carries this id.
      IconTextView btnCampaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCampaignStatus == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.layout_target_recipe;
      ConstraintLayout layoutTargetRecipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetRecipe == null) {
        break missingId;
      }

      id = R.id.recipe_cover;
      CustomDraweeView recipeCover = ViewBindings.findChildViewById(rootView, id);
      if (recipeCover == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      id = R.id.text_recipe_author;
      TextView textRecipeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeAuthor == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_published_at;
      TextView textPublishedAt = ViewBindings.findChildViewById(rootView, id);
      if (textPublishedAt == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_meta_like_count;
      IconTextView textMetaLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textMetaLikeCount == null) {
        break missingId;
      }

      id = R.id.text_meta_comment_count;
      IconTextView textMetaCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textMetaCommentCount == null) {
        break missingId;
      }

      id = R.id.text_meta_reference_count;
      IconTextView textMetaReferenceCount = ViewBindings.findChildViewById(rootView, id);
      if (textMetaReferenceCount == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null views.
      return new ModelDishInformationBinding((DishInformationView) rootView, btnCampaignStatus, btnMore, imgAuthor, layoutTargetRecipe, recipeCover, textRecipeName, textRecipeAuthor, textAuthor, textPublishedAt, textDescription, textMetaLikeCount, textMetaCommentCount, textMetaReferenceCount);
    }
    // For example, if btn_more is absent, id is R.id.btn_more here and the message carries a name
    // of the form package:id/btn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
