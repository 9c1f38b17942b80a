/*
 * Binds a dish grid item, whose DishItemView root holds a cover image, a user image, a nickname
 * and username, a description, and comment, favorite and recipe counts. inflate creates the item
 * from its layout resource, optionally adds it to a parent, and passes it to bind. bind finds
 * eight child views by ID and only then calls the private constructor. A missing ID ends in a
 * NullPointerException carrying that ID's resource name.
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
import com.dalnorix.icook.dish.modelview.DishItemView;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DishesGridItemBinding implements ViewBinding {
  /**
   * The item root, typed as DishItemView so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final DishItemView rootView;

  @NonNull
  public final SimpleDraweeView imageDishCover;

  @NonNull
  public final SimpleDraweeView imageDishUser;

  @NonNull
  public final IconTextView textCommentCount;

  @NonNull
  public final TextView textDishDescription;

  @NonNull
  public final IconTextView textFavoriteCount;

  @NonNull
  public final IconTextView textRecipeCount;

  @NonNull
  public final TextView textUserNickname;

  @NonNull
  public final TextView textUsername;

  /**
   * Private, so every instance comes from bind with all eight views located.
   */
  private DishesGridItemBinding(@NonNull DishItemView rootView,
      @NonNull SimpleDraweeView imageDishCover, @NonNull SimpleDraweeView imageDishUser,
      @NonNull IconTextView textCommentCount, @NonNull TextView textDishDescription,
      @NonNull IconTextView textFavoriteCount, @NonNull IconTextView textRecipeCount,
      @NonNull TextView textUserNickname, @NonNull TextView textUsername) {
    this.rootView = rootView;
    this.imageDishCover = imageDishCover;
    this.imageDishUser = imageDishUser;
    this.textCommentCount = textCommentCount;
    this.textDishDescription = textDishDescription;
    this.textFavoriteCount = textFavoriteCount;
    this.textRecipeCount = textRecipeCount;
    this.textUserNickname = textUserNickname;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public DishItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DishesGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no container layout params to the root; the three-argument
    // form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DishesGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root, which bind casts to DishItemView,
    // rather than parent.
    View root = inflater.inflate(R.layout.dishes_grid_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DishesGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break reports the first missing ID in the order from
    // cover image to username and skips the rest.
    missingId: {
      id = R.id.image_dish_cover;
      SimpleDraweeView imageDishCover = ViewBindings.findChildViewById(rootView, id);
      if (imageDishCover == null) {
        break missingId;
      }

      id = R.id.image_dish_user;
      SimpleDraweeView imageDishUser = ViewBindings.findChildViewById(rootView, id);
      if (imageDishUser == null) {
        break missingId;
      }

      id = R.id.text_comment_count;
      // A view of another class under this ID fails here with ClassCastException instead of
      // breaking out.
      IconTextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.text_dish_description;
      TextView textDishDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDishDescription == null) {
        break missingId;
      }

      id = R.id.text_favorite_count;
      IconTextView textFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteCount == null) {
        break missingId;
      }

      id = R.id.text_recipe_count;
      IconTextView textRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeCount == null) {
        break missingId;
      }

      id = R.id.text_user_nickname;
      TextView textUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (textUserNickname == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException
      // unless rootView is a DishItemView.
      return new DishesGridItemBinding((DishItemView) rootView, imageDishCover, imageDishUser,
          textCommentCount, textDishDescription, textFavoriteCount, textRecipeCount,
          textUserNickname, textUsername);
    }
    // Maps the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
