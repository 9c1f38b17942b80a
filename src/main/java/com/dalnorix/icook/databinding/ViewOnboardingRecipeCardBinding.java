/*
 * Holds the onboarding recipe card's views under a CardView root. These are the two overlays, the
 * save and skip stamps, the cover, the recipe name, the author avatar and username, and four icon
 * text views. bind finds each child by id in a fixed order and throws with the resource name of
 * the first one missing. Only after all are found is the root cast, once for card and once for the
 * root, so both fields hold the same CardView. inflate builds the layout and sends its root
 * through bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.views.IconTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class ViewOnboardingRecipeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up as a child: it is the root itself, so card and getRoot() return the same object.
   */
  @NonNull
  public final CardView card;

  /**
   * Plain View references. The binding only locates the overlays and stamps and leaves their state
   * untouched.
   */
  @NonNull
  public final View firstOverlay;

  @NonNull
  public final View secondOverlay;

  @NonNull
  public final TextView textStampSave;

  @NonNull
  public final TextView textStampSkip;

  @NonNull
  public final SimpleDraweeView imageCover;

  @NonNull
  public final TextView textRecipeName;

  @NonNull
  public final SimpleDraweeView imageAvatar;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final IconTextView textLike;

  @NonNull
  public final IconTextView textSave;

  @NonNull
  public final IconTextView textComment;

  @NonNull
  public final IconTextView textDish;

  /**
   * Private, so an instance can only come from bind, and through it from inflate. Every field is
   * therefore a view actually found in this layout.
   */
  private ViewOnboardingRecipeCardBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull View firstOverlay, @NonNull View secondOverlay, @NonNull TextView textStampSave, @NonNull TextView textStampSkip, @NonNull SimpleDraweeView imageCover, @NonNull TextView textRecipeName, @NonNull SimpleDraweeView imageAvatar, @NonNull TextView textUsername, @NonNull IconTextView textLike, @NonNull IconTextView textSave, @NonNull IconTextView textComment, @NonNull IconTextView textDish) {
    this.rootView = rootView;
    this.card = card;
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.textStampSave = textStampSave;
    this.textStampSkip = textStampSkip;
    this.imageCover = imageCover;
    this.textRecipeName = textRecipeName;
    this.imageAvatar = imageAvatar;
    this.textUsername = textUsername;
    this.textLike = textLike;
    this.textSave = textSave;
    this.textComment = textComment;
    this.textDish = textDish;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingRecipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingRecipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. With attachToParent true it
    // must be non-null, because the root is then added to it with addView.
    View root = inflater.inflate(R.layout.view_onboarding_recipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingRecipeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the view that failed. Example: if text_comment is absent, the ten
    // lookups before it succeed and the block exits with id equal to R.id.text_comment, skipping
    // text_dish.
    missingId: {
      id = R.id.first_overlay;
      View firstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (firstOverlay == null) {
        break missingId;
      }

      id = R.id.second_overlay;
      View secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = R.id.text_stamp_save;
      TextView textStampSave = ViewBindings.findChildViewById(rootView, id);
      if (textStampSave == null) {
        break missingId;
      }

      id = R.id.text_stamp_skip;
      TextView textStampSkip = ViewBindings.findChildViewById(rootView, id);
      if (textStampSkip == null) {
        break missingId;
      }

      id = R.id.image_cover;
      SimpleDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      SimpleDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.text_like;
      IconTextView textLike = ViewBindings.findChildViewById(rootView, id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_save;
      IconTextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_comment;
      IconTextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_dish;
      IconTextView textDish = ViewBindings.findChildViewById(rootView, id);
      if (textDish == null) {
        break missingId;
      }

      // Cast only after every lookup succeeds, so a missing child is reported before a root of the
      // wrong type, which then fails here with a ClassCastException.
      CardView card = (CardView) rootView;

      return new ViewOnboardingRecipeCardBinding((CardView) rootView, card, firstOverlay, secondOverlay, textStampSave, textStampSkip, imageCover, textRecipeName, imageAvatar, textUsername, textLike, textSave, textComment, textDish);
    }
    // Only a break reaches this point. The resource name of the id recorded at that moment becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
