/*
 * Shows a list of favourite recipes in a RecyclerView and turns taps on them into navigation. The
 * adapter holds a list of Recipe objects that addAllRecipe and clearRecipes change in place. Each
 * ViewHolder keeps the recipe and context it was last bound to, so its click handlers know what to
 * act on. The handlers cast that context to FavTabActivity to reach its upload sheet, VIP tracking
 * and category dialog, so the adapter works only when it is created with that activity as its
 * context. VIP recipes open only when iCook.vip is set; other users get a VIP dialog.
 */
package com.dalnorix.icook.fav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.VIPDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.iCookUtils;

import java.util.ArrayList;

public class FavAdapter extends RecyclerView.Adapter <FavAdapter.ViewHolder>{

    private Context context;
    /**
     * The caller's list object is kept, so addAllRecipe and clearRecipes change the caller's list
     * too.
     */
    private ArrayList<Recipe> recipes;
    private LayoutInflater inflater;

    public FavAdapter(Context context, ArrayList<Recipe> recipes) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.recipes = recipes;
    }

    /**
     * Appends to the end and then redraws the whole list.
     */
    public void addAllRecipe(ArrayList<Recipe> recipes) {
        this.recipes.addAll(recipes);
        this.notifyDataSetChanged();
    }

    public void clearRecipes() {
        this.recipes.clear();

        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fav_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindRecipe(recipes.get(position), context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Recipe recipe;
        private Context context;

        @BindView(R.id.img_title) SimpleDraweeView imageView;
        @BindView(R.id.text_title) TextView titleView;
        @BindView(R.id.btn_upload) ImageView buttonUpload;
        @BindView(R.id.text_author) TextView textAuthor;
        @BindView(R.id.text_fav) TextView textFavorite;
        @BindView(R.id.text_dish) TextView textDish;
        @BindView(R.id.vip_badge) ImageView vip_badge;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called on every bind. Storing recipe and context here lets the click handlers act on the
         * row's current recipe after recycling.
         */
        void bindRecipe(Recipe recipe, Context context) {
            this.recipe = recipe;
            this.context = context;
            titleView.setText(recipe.getName());
            textAuthor.setText(recipe.getUser().getNickname());
            // The favourite and dish counts are formatted by iCookUtils.convertNumberToText before
            // display.
            textFavorite.setText(iCookUtils.convertNumberToText(recipe.getFavoritesCount()));
            textDish.setText(iCookUtils.convertNumberToText(recipe.getDishesCount()));

            // VIP recipes show the badge and send a tracking call to FavTabActivity each time the
            // row is bound, so scrolling back to a row sends it again.
            if(recipe.getVIP()){
                vip_badge.setVisibility(View.VISIBLE);
                ((FavTabActivity) context).sendVIPRecipeTracking();
            }else{
                vip_badge.setVisibility(View.GONE);
            }

            // With no cover, or an empty medium URL, the image view keeps whatever it showed
            // before.
            if (recipe.getCover() != null) {
                String mediumURL = recipe.getCover().getMediumURL();
                if (!TextUtils.isEmpty(mediumURL)) {
                    imageView.setImageURI(Uri.parse(mediumURL));
                }
            }
        }

        /**
         * Opens the activity's picture upload sheet for this row's recipe.
         */
        @OnClick(R.id.btn_upload)
        void onClickUpload(View view) {
            ((FavTabActivity) context).pictureUploadBottomSheet.pictureBottomSheet(recipe);
        }

        @OnClick(R.id.fav_item)
        void onClickItem(View view) {
            // A VIP recipe first logs a click_item event with these parameters, then opens only
            // for VIP users. The same Bundle is passed on to the dialog.
            if(recipe.getVIP()) {
                // Record Firebase
                // Set parameters
                Bundle params = new Bundle();
                params.putString("item_name", "Exclusive Recipe");
                params.putString("item_category", "Content");
                ((iCook) ((Activity) context).getApplication()).sendFirebase("click_item", params);

                // Non-VIP users get VIPDialogFragment, built with the value 3 and the click
                // parameters, instead of the recipe.
                if (!iCook.vip) {
                    VIPDialogFragment fragment = VIPDialogFragment.newInstance(3, params);
                    fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "VIP_EXCLUSIVE");
                } else {
                    Intent intent = new Intent().setClass(context, RecipeTabPagerActivity.class)
                            .putExtra("recipe_name", recipe.getName())
                            .putExtra("recipe_id", recipe.getId())
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                }
            }else {
                // Regular recipes open RecipeTabPagerActivity with the same extras and no
                // transition animation.
                Intent intent = new Intent().setClass(context, RecipeTabPagerActivity.class)
                        .putExtra("recipe_name", recipe.getName())
                        .putExtra("recipe_id", recipe.getId())
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }
        }

        @OnLongClick
        boolean onLongClickItem(View view) {
            Bundle bundle = new Bundle();
            // The id is sent as a string under recipeId, together with the name, for the category
            // dialog.
            bundle.putString("recipeId", String.valueOf(recipe.getId()));
            bundle.putString("name", recipe.getName());

            ((FavTabActivity) context).showFavCategoryDialog(bundle);

            // Returning true consumes the long press, so no click is fired for it as well.
            return true;
        }
    }

}
