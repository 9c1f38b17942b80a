/*
 * Shows recipes in a RecyclerView, one search_item row per recipe, and opens the recipe screen
 * when a row is tapped. onCreateViewHolder inflates a row and the holder binds its views by id.
 * onBindViewHolder hands the recipe and the adapter's context to the holder, which fills in the
 * title, counts, author, VIP badge and cover. A VIP recipe tapped by a non-VIP user sends an
 * analytics event and shows a VIP dialog instead. The click handler casts the context to Activity
 * and, on the dialog path, to AppCompatActivity, so the context must be one of those.
 */
package com.dalnorix.icook.views.adapters;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserHistoryActivity;
import com.dalnorix.icook.activities.SearchResultActivity;
import com.dalnorix.icook.fragments.VIPDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.iCookUtils;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Recipe> recipes;

    public SearchResultAdapter(Context context, ArrayList<Recipe> recipes) {
        this.context = context;
        this.recipes = recipes;
        // Fetched once and reused for every row the adapter creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for its layout params but not attached, because the RecyclerView
        // attaches rows itself.
        View v = this.inflater.inflate(R.layout.search_item, parent, false);
        return new SearchResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.bind(recipes.get(position), context);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so any holder can be recycled for any recipe.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Follows the list passed to the constructor, which is held by reference, so its owner
        // must notify the adapter after changing it.
        return this.recipes.size();
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_title)
        SimpleDraweeView imageView;
        @BindView(R.id.text_title)
        TextView titleView;
        @BindView(R.id.text_author)
        TextView authorView;
        @BindView(R.id.text_fav)
        TextView textFavorite;
        @BindView(R.id.text_dish)
        TextView textDish;
        @BindView(R.id.vip_badge)
        ImageView vip_badge;
        @BindView(R.id.search_count_layout)
        LinearLayout countLayout;
        @BindView(R.id.text_other)
        TextView textOther;
        /**
         * Recipe and context from the latest bind, read by onClickItem; binding a recycled holder
         * overwrites them.
         */
        private Recipe recipe;
        private Context context;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Recipe recipe, Context context) {
            this.recipe = recipe;
            this.context = context;
            titleView.setText(recipe.getName().trim());
            textFavorite.setText(iCookUtils.convertNumberToText(recipe.getFavoritesCount()));
            textDish.setText(iCookUtils.convertNumberToText(recipe.getDishesCount()));
            // For a recipe with a creative, the sponsor replaces the recipe's user as the shown
            // author, and textOther replaces the favourite and dish counts. Otherwise the counts
            // show and textOther is hidden. Both branches set both visibilities because holders
            // are reused.
            User user = recipe.getUser();
            if (recipe.getCreative() != null) {
                user = recipe.getCreative().getSponsor();
                countLayout.setVisibility(View.GONE);
                textOther.setVisibility(View.VISIBLE);
            } else {
                countLayout.setVisibility(View.VISIBLE);
                textOther.setVisibility(View.GONE);
            }
            authorView.setText(user.getNickname().trim());
            // A VIP recipe shows the badge and calls sendVIPRecipeTracking on the hosting screen
            // when it is one of the two handled activities; other contexts skip tracking. This
            // runs on every bind, including rebinds while scrolling.
            if (recipe.getVIP()) {
                vip_badge.setVisibility(View.VISIBLE);
                if (context instanceof SearchResultActivity) {
                    ((SearchResultActivity) context).sendVIPRecipeTracking();
                } else if (context instanceof UserHistoryActivity) {
                    ((UserHistoryActivity) context).sendVIPRecipeTracking();
                }
            } else {
                vip_badge.setVisibility(View.GONE);
            }
            // The image is set only when the recipe has a cover whose medium URL is non-empty.
            if (recipe.getCover() != null) {
                String coverUrl = recipe.getCover().getMediumURL();
                if (!TextUtils.isEmpty(coverUrl)) {
                    imageView.setImageURI(Uri.parse(coverUrl));
                }
            }
        }

        @OnClick(R.id.search_item)
        void onClickItem(View view) {
            // A VIP recipe tapped by a non-VIP user logs a click_item event tagged as exclusive
            // content, then shows the VIP dialog, which receives the same bundle.
            if (recipe.getVIP() && !iCook.vip) {
                /*start firebase Analytics*/
                Bundle bundle = new Bundle();

                bundle.putString("item_name", "Exclusive Recipe");
                bundle.putString("item_category", "Content");

                iCook app = (iCook) (((Activity) context).getApplication());
                app.sendFirebase("click_item", bundle);
                /*end firebase Analytics*/
                if (!iCook.vip) {
                    VIPDialogFragment vipDialogFragment = VIPDialogFragment.newInstance(3, bundle);
                    vipDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "VIP_EXCLUSIVE");
                } else {
                    Intent clIntent = new Intent().setClass(context, RecipeTabPagerActivity.class)
                            .putExtra("recipe_name", recipe.getName())
                            .putExtra("recipe_id", recipe.getId())
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    if (recipe.getCreative() != null) {
                        clIntent.putExtra("dc", recipe.getCreative().getUuid());
                    }
                    context.startActivity(clIntent);
                }
            } else {
                // Opens the recipe screen with the recipe's name and id and no transition
                // animation; when the recipe has a creative, its uuid is also passed as dc.
                Intent clIntent = new Intent().setClass(context, RecipeTabPagerActivity.class)
                        .putExtra("recipe_name", recipe.getName())
                        .putExtra("recipe_id", recipe.getId())
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                if (recipe.getCreative() != null) {
                    clIntent.putExtra("dc", recipe.getCreative().getUuid());
                }
                context.startActivity(clIntent);
            }
        }
    }
}
