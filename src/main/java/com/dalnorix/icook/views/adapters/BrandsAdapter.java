/*
 * Lists brands in a RecyclerView. Each row shows a cover image, an avatar, a line built from the
 * brand's nickname, and the cover recipe's name. The adapter owns its brand list: addBrands
 * appends to it and clearBrands empties it, and each is followed by a full refresh. Each holder
 * keeps the brand and activity from its latest bind. A tap on the cover opens
 * RecipeTabPagerActivity for the cover recipe, and a tap on the "more" area opens the brand's
 * redirect URL.
 */
package com.dalnorix.icook.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Brand;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;

import java.util.ArrayList;

public class BrandsAdapter extends RecyclerView.Adapter {

    /**
     * The list is final and private, so it changes only through addBrands and clearBrands. The
     * caller's list is copied in, not kept.
     */
    private final ArrayList<Brand> brands = new ArrayList<>();
    private Activity activity;

    public BrandsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addBrands(ArrayList<Brand> brands) {
        this.brands.addAll(brands);
        // Every row is rebound after an append, including rows that were already shown.
        notifyDataSetChanged();
    }

    public void clearBrands() {
        this.brands.clear();
        notifyDataSetChanged();
    }

    @Override
    public BrandsAdapter.BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427628, parent, false);
        return new BrandsAdapter.BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandsAdapter.BrandViewHolder brandViewHolder = (BrandsAdapter.BrandViewHolder) holder;
        // The activity is passed down so the holder's click handlers can start activities with it.
        brandViewHolder.bind(brands.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_brand_cover)
        SimpleDraweeView imageBrandCover;
        @BindView(R.id.image_avatar)
        SimpleDraweeView imageAvatar;
        @BindView(R.id.text_brand_more)
        TextView textBrandMore;
        @BindView(R.id.text_image_title)
        TextView textImageTitle;

        private Brand brand;
        private Activity activity;

        public BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * bind must run before any click, since both click handlers read the stored brand and
         * activity.
         */
        void bind(Brand brand, Activity activity) {
            this.brand = brand;
            this.activity = activity;
            FrescoUtils.Companion.loadImage((DraweeView) imageBrandCover, brand.getCover());
            FrescoUtils.Companion.loadImage((DraweeView) imageAvatar, brand.getAvatarImageUrl());
            // The brand's nickname fills the format argument of the string resource.
            textBrandMore.setText(activity.getString(2131624405, brand.getNickname()));
            textImageTitle.setText(brand.getCoverRecipeName());
        }

        @OnClick(R.id.layout_brand_cover)
        void onClickImageBrandCover(View view) {
            // The recipe screen opens without a transition animation and receives the cover
            // recipe's id and name as extras.
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(activity, RecipeTabPagerActivity.class)
                    .putExtra("recipe_id", brand.getCoverRecipeId())
                    .putExtra("recipe_name", brand.getCoverRecipeName());
            activity.startActivity(intent);
        }

        @OnClick(R.id.layout_brand_more)
        void onClickImageBrandMore(View view) {
            // The brand's redirect URL is passed to ICookUtils together with the activity from the
            // latest bind.
            ICookUtils.openRedirectUrl(activity, brand.getRedirectUrl());
        }
    }
}
