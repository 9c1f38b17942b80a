/*
 * Feeds a recipe grid from a List of Recipe models. getView inflates or reuses a cell and fills
 * the title, author, counts, avatar and cover. It also sizes the photo frame from the screen width
 * and makes the author area open UserPagerActivity through onAuthorClick. Positions map straight
 * to list indices and item ids. The context must be an Activity, because getView reads the
 * window's display metrics through it.
 */
package com.dalnorix.icook.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.User;
import com.squareup.a.ac;

import java.util.List;

/**
 * Custom Adapter for showing recipes in a grid
 */
public class UserRecipeAdapter extends BaseAdapter {

  final String logTag = UserRecipeAdapter.class.getSimpleName();
  private Context context;
  private List<Recipe> recipes;
  private LayoutInflater inflater;

  public UserRecipeAdapter(Context context, List<Recipe> recipes) {
    super();
    this.context = context;
    this.inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.recipes = recipes;

  }


  @Override
  public Object getItem(int position) {
    return getRecipe(position);
  }

  @Override
  public int getCount() {
    return recipes.size();
  }

  public Recipe getRecipe(int position) {

    // Reads the list passed to the constructor directly; a position outside it throws
    // IndexOutOfBoundsException.
    return recipes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final Recipe recipe = getRecipe(position);
    // The recipe and its user must be non-null, and so must the name and nickname, since they are
    // trimmed below.
    final User user = recipe.getUser();

    UserRecipeAdapter$ViewHolder holder;

    if (convertView == null) {
      convertView = inflater.inflate(R.layout.recipe_grid_item, parent, false);
      holder = new UserRecipeAdapter$ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (UserRecipeAdapter$ViewHolder) convertView.getTag();
    }

    holder.titleView.setText(recipe.getName().trim());
    holder.text_user.setText(user.getNickname().trim());
    holder.text_fav.setText(String.valueOf(recipe.getFavoritesCount()));
    holder.text_dishes.setText(String.valueOf(recipe.getDishesCount()));
    String avatar = user.getAvatarImageUrl();
    // The default avatar is set first so that a reused cell does not keep the previous row's
    // picture while the new one loads.
    holder.img_user.setImageResource(R.drawable.recipecard_default_author);
    // avatar paths without a scheme get the site prefix
    if (TextUtils.isEmpty(avatar) || !avatar.contains("http")) {
      avatar = "https://cookbook.example/" + avatar;
    }

    if(!TextUtils.isEmpty(avatar)) {
      ac.a(context)
              .a(avatar)
              .a(R.drawable.recipecard_default_author)
              .a()
              .c()
              .a(holder.img_user);
    }

    // The listener is replaced on each bind so that a reused cell opens the author of its current
    // recipe.
    holder.view_user.setOnClickListener(v -> onAuthorClick(recipe, v));

    String imageUrl = null;
    if (recipe.getCover() != null) {
      imageUrl = recipe.getCover().getMediumURL();
    }
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // split the screen into as many 300dp columns as fit and size the frame 4:3
    final float imageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());

    // This cast requires photoFrame's parent in recipe_grid_item to be a LinearLayout.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.photoFrame.getLayoutParams();
    // The column count is (int)(widthPixels / imageWidth), and each frame gets an equal share. For
    // example, at 1440 px wide and 2.0 density, imageWidth is 600, and 1440/600 = 2.4 gives 2
    // columns, so the width is 720 and the height is 720/4*3 = 540.
    layoutParams.width = metrics.widthPixels / (int) (metrics.widthPixels / imageWidth);
    layoutParams.height = (int) (layoutParams.width / 4) * 3;
    holder.photoFrame.setLayoutParams(layoutParams);
    holder.photoFrame.setMinimumWidth(layoutParams.width);
    holder.photoFrame.setMinimumHeight(layoutParams.height);
    // Cover loading is skipped when the recipe has no cover or its medium URL is empty.
    if (!TextUtils.isEmpty(imageUrl)) {
      ac.a(context)
              .a(imageUrl)
              .a(R.drawable.browse_card_default_2x)
              .a(holder.imageView);
    }
    return convertView;
  }

  final void onAuthorClick(Recipe recipe, View view) {
    Log.d(logTag, "onclick img_author");
    Intent intent = new Intent()
        .setClass(context, UserPagerActivity.class)
        .putExtra("imageUrl", recipe.getUser().getAvatarImageUrl())
        .putExtra("username", recipe.getUser().getUsername().trim())
        .putExtra("nickname", recipe.getUser().getNickname().trim());
    // username and nickname are trimmed, so the author must have both. The avatar URL is passed as
    // stored, without the prefix that getView adds.
    context.startActivity(intent);
  }
}
