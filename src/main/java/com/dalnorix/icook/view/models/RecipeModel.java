/*
 * Renders one recipe as a grid card and keeps its favorite state and counters in step with other
 * cards. bind hands the recipe and context to RecipeViewHolder.bindRecipe, which fills the views
 * and subscribes to recipeBus starting with the recipe itself, so updateRecipeState draws the
 * counters, heart and badges. Card, user, list and heart clicks open activities or dialogs or call
 * the favorite API, and a successful result changes the stored recipe and sends it on recipeBus.
 * unbind ends the subscription and clears the images, and bindView must have bound the fields
 * before bindRecipe runs.
 */
package com.dalnorix.icook.view.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.activities.LoginActivity;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.fav.FavCategoryFragment;
import com.dalnorix.icook.fragments.VIPDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.RecipeResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.iCookUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@EpoxyModelClass
public class RecipeModel extends EpoxyModelWithHolder<RecipeModel.RecipeViewHolder> {

        /**
         * Number of grid spans the card occupies, except that 1 is doubled.
         */
        @EpoxyAttribute
        int numOfCol;

        /**
         * @return
         * 表示每個view佔幾個span
         */
        @Override
        public int getSpanSize(int totalSpanCount, int position, int itemCount) {
            // A value of 1 is doubled, so numOfCol 1 spans 2, while 2 spans 2 and 3 spans 3;
            // totalSpanCount, position and itemCount are not consulted.
            if (numOfCol == 1) return numOfCol * 2;
            return numOfCol;
        }

        /**
         * Recipe shown by the card; the holder keeps the same object and writes updated counters
         * and favorite state back into it.
         */
        @EpoxyAttribute
        Recipe recipe;
        /**
         * Used to start activities and, in several handlers, cast to Activity or
         * AppCompatActivity, so those clicks need an activity context.
         */
        @EpoxyAttribute
        Context context;

        public RecipeModel(Context context, Recipe recipe, int numberOfCol) {
            this.context = context;
            this.recipe = recipe;
            this.numOfCol = numberOfCol;
        }


        @Override
        protected RecipeViewHolder createNewHolder() {
            return new RecipeViewHolder();
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.recipe_grid_item;
        }

        @Override
        public void bind(RecipeViewHolder holder) {
            holder.bindRecipe(recipe, context);
        }

        @Override
        public void unbind(RecipeViewHolder holder) {
            // The bus subscription is dropped here. bindRecipe subscribes again on the next bind.
            if (holder.subscription != null && !holder.subscription.isUnsubscribed()) holder.subscription.unsubscribe();
            holder.clearImages();
        }

        /**
         * Leaves numOfCol at 0 and recipe and context null until they are assigned.
         */
        public RecipeModel() {}

        /**
         * Holds one card's views plus the recipe, context and bus subscription of its latest bind;
         * handlers read recipe and context from these fields, not from the model.
         */
        static class RecipeViewHolder extends EpoxyHolder {
            @BindView(R.id.recipe_card)
            CardView recipeCard;

            @BindView(R.id.img_user)
            SimpleDraweeView imageUser;
            @BindView(R.id.text_user)
            TextView textUser;
            @BindView(R.id.text_fav)
            TextView textFavorites;
            @BindView(R.id.text_comments)
            TextView textComments;
            @BindView(R.id.text_dishes)
            TextView textDishes;
            @BindView(R.id.img_menu)
            SimpleDraweeView imageView;
            @BindView(R.id.text_title)
            TextView titleView;
            @BindView(R.id.view_user)
            View view_user;

            @BindView(R.id.btn_list)
            ImageView buttonList;
            @BindView(R.id.btn_fav)
            ImageView buttonFavorite;

            // VIP Badge
            @BindView(R.id.vip_badge)
            ImageView vip_badge;

            // 推薦內容
            @BindView(R.id.recommendation_card)
            RelativeLayout recommendationCard;
            @BindView(R.id.img_curator)
            SimpleDraweeView curatorImg;
            @BindView(R.id.curator_title)
            TextView curatorName;
            @BindView(R.id.text_curator)
            TextView curatorOrganization;
            @BindView(R.id.recommendation_content)
            TextView recommendationContent;

            // Showing Number
            @BindView(R.id.layout_showNumber)
            LinearLayout linearLayoutShowNumber;
            @BindView(R.id.text_other)
            TextView textSponsor;

            // MarkerImg
            @BindView(R.id.layout_marker)
            RelativeLayout layoutMarker;
            @BindView(R.id.text_marker)
            TextView textMarker;

            /**
             * Set by bindRecipe and read by every click and result handler; they are null before
             * the first bind.
             */
            private Context context;
            private Recipe recipe;
            /**
             * Live recipeBus subscription from the latest bindRecipe, ended by bindRecipe itself
             * on rebind or by RecipeModel.unbind.
             */
            private Subscription subscription;

            @CallSuper
            @Override
            protected void bindView(View itemView) {
                // Must run before bindRecipe, which writes to the bound view fields.
                ButterKnife.bind(this, itemView);
            }

            void bindRecipe(Recipe recipe, Context context) {
                this.recipe = recipe;
                this.context = context;
                // Name, user and nickname must be non-null; trim removes surrounding whitespace
                // before display.
                titleView.setText(recipe.getName().trim());

                User user = recipe.getUser();
                // For a sponsored recipe the sponsor replaces the author, for both the shown name
                // and the avatar.
                if (recipe.getCreative() != null) {
                    user = recipe.getCreative().getSponsor();
                }

                textUser.setText(user.getNickname().trim());

                String avatarImageUrl = user.getAvatarImageUrl();
                // A null or empty avatar URL leaves the view untouched; clearImages on unbind is
                // what resets it between cards.
                if (!TextUtils.isEmpty(avatarImageUrl)) {
                    imageUser.setImageURI(avatarImageUrl);
                }
                // Ending the old subscription first keeps at most one bus subscription per holder
                // even if bindRecipe runs twice without unbind.
                if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
                // startWith makes the recipe itself the first item, which always passes the id
                // filter, so updateRecipeState renders the initial heart, counters and badge
                // during subscribe; later bus items arrive on the main thread and only those with
                // the same id get through. Example: cards for ids 7 and 9 both see a bus item for
                // id 7, and only the id 7 card updates.
                subscription = EventBus.recipeBus
                        .toObserverable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .startWith(recipe)
                        .filter(emitted -> isSameRecipe(recipe, emitted))
                        .subscribe(updated -> updateRecipeState(recipe, context, updated));

                // The cover needs both a cover object and a non-empty medium URL; otherwise the
                // view keeps whatever clearImages left.
                if (recipe.getCover() != null) {
                    String coverImageUrl = recipe.getCover().getMediumURL();
                    if (!TextUtils.isEmpty(coverImageUrl))
                        imageView.setImageURI(coverImageUrl);
                }

                // With a recommendation, its curator must be non-null; an empty curator avatar URL
                // sets a null URI so a recycled card does not keep another curator's image.
                if (recipe.getRecommendation() != null) {
                    recommendationCard.setVisibility(View.VISIBLE);
                    recommendationContent.setText(recipe.getRecommendation().getContent());
                    curatorName.setText(recipe.getRecommendation().getCurator().getName());
                    curatorOrganization.setText(recipe.getRecommendation().getCurator().getOrganization());
                    String curatorImgUrl = recipe.getRecommendation().getCurator().getAvatarUrl();
                    if (!TextUtils.isEmpty(curatorImgUrl))
                        curatorImg.setImageURI(curatorImgUrl);
                    else
                        curatorImg.setImageURI((String) null);
                } else {
                    recommendationCard.setVisibility(View.GONE);
                }
            }

            /**
             * Compares by id value, not object identity, so a separate Recipe instance with the
             * same id counts as the same recipe; both ids must be non-null.
             */
            static Boolean isSameRecipe(Recipe recipe, Recipe emitted) {
                return emitted.getId().intValue() == recipe.getId().intValue();
            }

            /**
             * Copies the favorite flag and the three counters onto the bound recipe so later
             * clicks see current state, then redraws the views from updated.
             */
            final void updateRecipeState(Recipe recipe, Context context, Recipe updated) {
                recipe.setFavoritedByLoginUser(updated.getFavoritedByLoginUser());
                recipe.setCommentsCount(updated.getCommentsCount());
                recipe.setDishesCount(updated.getDishesCount());
                recipe.setFavoritesCount(updated.getFavoritesCount());

                // Only the exact string yes turns the heart red; any other non-null value shows
                // gray.
                if (updated.getFavoritedByLoginUser().equals("yes")) {
                    buttonFavorite.setImageResource(R.drawable.icook_android_card_heart_red);
                } else {
                    buttonFavorite.setImageResource(R.drawable.icook_android_card_heart_gray);
                }
                // Sponsored recipes hide the counters row and show the sponsor label, and the
                // counter texts are cleared as well.
                if (updated.getCreative() != null) {
                    textSponsor.setVisibility(View.VISIBLE);
                    linearLayoutShowNumber.setVisibility(View.GONE);
                    textFavorites.setText(null);
                    textComments.setText(null);
                    textDishes.setText(null);
                } else {
                    textSponsor.setVisibility(View.GONE);
                    linearLayoutShowNumber.setVisibility(View.VISIBLE);
                    textFavorites.setText(iCookUtils.convertNumberToText(updated.getFavoritesCount()));
                    textComments.setText(iCookUtils.convertNumberToText(updated.getCommentsCount()));
                    textDishes.setText(iCookUtils.convertNumberToText(updated.getDishesCount()));
                }

                // VIP Recipe
                if (updated.getVIP()) {
                    vip_badge.setVisibility(View.VISIBLE);

                    // Tracking fires on every call, including the initial startWith item and each
                    // later bus update for this id, and only when context is one of these two
                    // activities.
                    if (context instanceof CategoryActivity)
                        ((CategoryActivity) context).sendVIPRecipeTracking();
                    else if (context instanceof RecipesTabActivity)
                        ((RecipesTabActivity) context).sendVIPRecipeTracking();
                } else {
                    vip_badge.setVisibility(View.GONE);
                }
            }

            /**
             * Called from RecipeModel.unbind; bindRecipe sets these two images only when a URL is
             * non-empty, so reassigning them here keeps a recycled holder from showing the
             * previous card's images.
             */
            void clearImages() {
                imageUser.setImageURI("");
                imageView.setImageURI("");
            }

            @OnClick(R.id.recipe_card)
            void onClickCard(View v) {
                // VIP recipes log a click_item event through the application, then open the recipe
                // only when iCook.vip is true; otherwise they show VIPDialogFragment with the same
                // event bundle. context must be an Activity, and an AppCompatActivity for the
                // dialog.
                if (recipe.getVIP()) {
                    Bundle b = new Bundle();
                    b.putString("item_name", "Exclusive Recipe");
                    b.putString("item_category", "Content");
                    ((iCook) ((Activity) context).getApplication()).sendFirebase("click_item", b);
                    if (iCook.vip == false) {
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        VIPDialogFragment.newInstance(3, b).show(fragmentManager, "VIP_EXCLUSIVE");
                    } else {
                        Intent intent = new Intent()
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.setClass(context, RecipeTabPagerActivity.class);
                        intent.putExtra("recipe_name", recipe.getName());
                        intent.putExtra("recipe_id", recipe.getId());
                        // The dc extra carries the creative's uuid only for sponsored recipes.
                        if (recipe.getCreative() != null) {
                            intent.putExtra("dc", recipe.getCreative().getUuid());
                        }
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent()
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setClass(context, RecipeTabPagerActivity.class);
                    intent.putExtra("recipe_name", recipe.getName());
                    intent.putExtra("recipe_id", recipe.getId());
                    if (recipe.getCreative() != null) {
                        intent.putExtra("dc", recipe.getCreative().getUuid());
                    }
                    context.startActivity(intent);
                }
            }

            @OnClick(R.id.view_user)
            void onClickUser(View v) {
                Intent intent = new Intent()
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // For a sponsored recipe, where bindRecipe shows the sponsor, the user area opens
                // the recipe page without a dc extra; otherwise it opens the author's profile with
                // avatar URL, username and nickname extras.
                if (recipe.getCreative() != null) {
                    intent.setClass(context, RecipeTabPagerActivity.class);
                    intent.putExtra("recipe_name", recipe.getName());
                    intent.putExtra("recipe_id", recipe.getId());
                } else {
                    intent.setClass(context, UserPagerActivity.class);
                    intent.putExtra("imageUrl", recipe.getUser().getAvatarImageUrl());
                    intent.putExtra("username", recipe.getUser().getUsername());
                    intent.putExtra("nickname", recipe.getUser().getNickname());
                }
                context.startActivity(intent);
            }

            @OnClick(R.id.btn_list)
            void onClickBtnList(View v) {
                // Logged-out users get a toast and the login screen; logged-in users get the list
                // dialog with the recipe id as a string and its name.
                if (!iCook.isLoggedIn()) {
                    Toast.makeText(context, "使用食譜收藏功能，請先登入", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent().setClass(context, LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("recipeId", recipe.getId().toString());
                    bundle.putString("name", recipe.getName());
                    showFavoriteDialog(bundle);
                }
            }

            @OnClick(R.id.btn_fav)
            void onClickBtnFav(View v) {
                if (!iCook.isLoggedIn()) {
                    Toast.makeText(context, "使用食譜收藏功能，請先登入", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent().setClass(context, LoginActivity.class));
                } else {
                    int recipeId = recipe.getId();
                    // Any value other than no, including yes, takes the unfavorite path; the flag
                    // is kept current by updateRecipeState and the result handlers. Network work
                    // runs on the io scheduler, results and errors come back on the main thread,
                    // and errors are only logged.
                    if (recipe.getFavoritedByLoginUser().equals("no")) {
                        iCookClient.createClient().favoriteRecipe(recipeId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::handleFavoriteResult, Timber::e);
                    } else {
                        iCookClient.createClient().unfavoriteRecipe(recipeId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::handleUnfavoriteResult, Timber::e);
                    }
                }
            }

            /**
             * Code 123 turns the heart red, marks the recipe favorited and adds one to its count,
             * e.g. 41 becomes 42, then sends it on recipeBus; code 009 sends the user to login;
             * any other code only shows a failure toast and leaves the recipe unchanged.
             */
            final void handleFavoriteResult(RecipeResult result) {
                switch (result.getCode()) {
                    case "123":
                        Toast.makeText(context, "食譜收藏成功", Toast.LENGTH_SHORT).show();
                        buttonFavorite.setImageResource(R.drawable.icook_android_card_heart_red);
                        recipe.setFavoritedByLoginUser("yes");
                        // The count is incremented locally rather than read back from the result.
                        recipe.setFavoritesCount(recipe.getFavoritesCount() + 1);

                        // 把資料推出去
                        EventBus.recipeBus.send(recipe);
                        break;

                    case "009":
                        Toast.makeText(context, "使用食譜收藏功能，請先登入", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent().setClass(context, LoginActivity.class));
                        break;

                    default:
                        Toast.makeText(context, "食譜收藏失敗，請稍候再試。", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            /**
             * Counterpart of handleFavoriteResult: code 124 turns the heart gray, sets the flag to
             * no and subtracts one, e.g. 42 becomes 41, before sending the recipe on recipeBus.
             */
            void handleUnfavoriteResult(RecipeResult result) {
                switch (result.getCode()) {
                    case "124":
                        Toast.makeText(context, "食譜已取消收藏", Toast.LENGTH_SHORT).show();
                        buttonFavorite.setImageResource(R.drawable.icook_android_card_heart_gray);
                        recipe.setFavoritedByLoginUser("no");
                        recipe.setFavoritesCount(recipe.getFavoritesCount() - 1);

                        // 把資料推出去
                        EventBus.recipeBus.send(recipe);
                        break;

                    case "009":
                        Toast.makeText(context, "使用食譜收藏功能，請先登入", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent().setClass(context, LoginActivity.class));
                        break;

                    default:
                        Toast.makeText(context, "食譜取消收藏失敗，請稍候再試。", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            /**
             * context must be an AppCompatActivity; the dialog is shown under the tag dialog, and
             * a toast follows right after.
             */
            public void showFavoriteDialog(Bundle fragmentBundle) {
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FavCategoryFragment.newInstance(fragmentBundle).show(fragmentManager, "dialog");
                Toast.makeText(context, "長按清單可以編輯", Toast.LENGTH_SHORT).show();
            }

        }
    }
