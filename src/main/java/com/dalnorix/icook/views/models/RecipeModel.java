/*
 * Shows one recipe as a card in an Epoxy list. The model carries a Recipe, a Context and a column
 * count, and its RecipeViewHolder, bound to recipe_layout by Butter Knife, turns them into views
 * and click behaviour. Model and holder both obtain daemons from the ICook application's Dagger
 * component, so context must be set before inject or createHolder runs. bind fills the title,
 * author, cover, recommendation and video marker at once. It also opens an EventBus subscription
 * whose callback sets the counts, favorite icon, sponsor text and VIP badge for recipes with the
 * same id. Clicks open the recipe or user screen, show login, VIP or list dialogs, or favorite and
 * unfavorite through ICookDaemon, posting the changed recipe back to EventBus.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.fav.FavCategoryFragment;
import com.dalnorix.icook.identity.LoginActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.ICookDaemon;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;
import com.dalnorix.icook.vip.VIPDialogFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

public class RecipeModel extends EpoxyModelWithHolder<RecipeModel.RecipeViewHolder> {

    @Inject
    ICookDaemon daemon;
    Recipe recipe;
    Context context;
    int numOfCol;
    private Action0 cancelAction;

    @Override
    public void a(RecipeViewHolder holder) {
        // A pending cancelAction runs once and is cleared before binding, so it cannot run again
        // on a later bind.
        if (cancelAction != null) {
            cancelAction.call();
            cancelAction = null;
        }
        holder.bind(recipe, context);
    }

    @Override
    public void b(RecipeViewHolder holder) {
        // Ends the holder's EventBus subscription and resets its author and cover images.
        holder.clear();
    }

    @Override
    protected RecipeViewHolder j() {
        return createHolder();
    }

    /**
     * Requires context to be set already, since it casts the application context to ICook. Returns
     * this so it can sit in a builder chain.
     */
    public RecipeModel inject() {
        ICook application = (ICook) context.getApplicationContext();
        application.getAppComponent()
                .injectRecipeModel(this);
        return this;
    }

    protected RecipeViewHolder createHolder() {
        // The model's context is passed on, so the holder gets its daemons from the same
        // application component.
        return new RecipeViewHolder().inject(context);
    }

    @Override
    public int a(int totalSpanCount, int position, int itemCount) {
        // The three arguments are ignored. numOfCol 1 yields 2, while any other value comes back
        // unchanged, so 2 yields 2 and 3 yields 3.
        if (numOfCol == 1) {
            return numOfCol * 2;
        } else {
            return numOfCol;
        }
    }

    @Override
    protected int d() {
        // The ids in the @BindView and @OnClick annotations below must exist in this layout,
        // because every lookup in the generated binding is required.
        return R.layout.recipe_layout;
    }

    /**
     * Holds the card's views and the recipe last passed to bind. Its three daemons are injected
     * through inject(context), and its views are filled when a(itemView) runs ButterKnife.bind.
     */
    public static class RecipeViewHolder extends InjectEpoxyHolder<RecipeViewHolder> {

        @Inject
        ICookDaemon daemon;
        @Inject
        PrefDaemon prefDaemon;
        @Inject
        AnalyticsDaemon analyticsDaemon;

        @Override
        protected void a(View itemView) {
            // Creates the generated ViewBinding, which fills the fields below and wires the four
            // @OnClick handlers. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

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
        @BindView(R.id.vip_badge)
        ImageView vip_badge;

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
        @BindView(R.id.layout_showNumber)
        LinearLayout linearLayoutShowNumber;
        @BindView(R.id.text_other)
        TextView textSponsor;
        @BindView(R.id.layout_marker)
        RelativeLayout layoutMarker;

        /**
         * At most one live subscription exists per holder: bind ends the previous one, and clear
         * ends and drops it.
         */
        private Subscription subscription;

        /**
         * Set by bind and read by the click handlers, which therefore assume bind has already run.
         */
        private Recipe recipe;
        private Context context;


        void bind(Recipe recipe, Context context) {
            this.recipe = recipe;
            this.context = context;
            // The recipe name and the chosen user's nickname are trimmed, so neither may be null.
            titleView.setText(recipe.getName()
                                                         .trim());
            //Notice use creative's sponsor's nickname if recipe has a creative.
            User user = recipe.getUser();
            // With a creative, its sponsor replaces the recipe's author for both nickname and
            // avatar. The user chosen must not be null.
            if (recipe.getCreative() != null) {
                user = recipe.getCreative()
                        .getSponsor();
            }
            textUser.setText(user.getNickname()
                                                   .trim());
            String avatarImageUrl = user.getAvatarImageUrl();
            FrescoUtils.Companion.loadImage(imageUser, avatarImageUrl);

            // Without this, a recycled holder would keep an older subscription that writes another
            // recipe's counts into these views.
            boolean isSubscriptionExist = (subscription != null) && !subscription.isUnsubscribed();
            if (isSubscriptionExist) {
                subscription.unsubscribe();
            }
            // The chain is built from EventBus recipe updates and is also given the bound recipe.
            // The resulting subscription is stored so the next bind or clear can end it.
            subscription = EventBus.Companion.observeRecipes()
                                     .a(AndroidSchedulers.mainThread())
                                     .c(recipe)
                                     .c(r -> {
                                         // Compares intValue() of both ids, so equal ids held in
                                         // distinct Integer objects still match; == on the boxed
                                         // values would not guarantee that.
                                         return r.getId().intValue() == recipe.getId().intValue();
                                     })
                                     .c(r -> {
                                         // Counts, favorite icon, sponsor text and VIP badge are
                                         // set only in this callback. Copying the incoming values
                                         // into the bound recipe keeps the flag and count that
                                         // onClickBtnFav reads in step with the views.
                                         recipe.setFavoritedByLoginUser(r.getFavoritedByLoginUser());
                                         recipe.setCommentsCount(r.getCommentsCount());
                                         recipe.setDishesCount(r.getDishesCount());
                                         recipe.setFavoritesCount(r.getFavoritesCount());
                                         // Any value other than "yes" shows the outline icon; a
                                         // null value would throw here.
                                         if (r.getFavoritedByLoginUser()
                                                     .equals("yes")) {
                                             buttonFavorite.setImageResource(R.drawable.icon_favorite);
                                         } else {
                                             buttonFavorite.setImageResource(R.drawable.icon_inline_favorite);
                                         }
                                         //Notice: Show icon by kind of Creative
                                         if (r.getCreative() != null) {
                                             textSponsor.setVisibility(View.VISIBLE);
                                             linearLayoutShowNumber.setVisibility(View.GONE);
                                             textFavorites.setText(null);
                                             textComments.setText(null);
                                             textDishes.setText(null);
                                         } else {
                                             textSponsor.setVisibility(View.GONE);
                                             linearLayoutShowNumber.setVisibility(View.VISIBLE);
                                             textFavorites.setText(ICookUtils.formatCount(r.getFavoritesCount()));
                                             textComments.setText(ICookUtils.formatCount(r.getCommentsCount()));
                                             textDishes.setText(ICookUtils.formatCount(r.getDishesCount()));
                                         }

                                         // The exclusive-view log goes through the hosting
                                         // activity only for CategoryActivity and
                                         // RecipesTabActivity, and it runs each time this callback
                                         // handles a VIP recipe. Other contexts just show the
                                         // badge.
                                         if (r.getVIP()) {
                                             vip_badge.setVisibility(View.VISIBLE);
                                             //Notice: log ExclusiveRecipeView
                                             if (context instanceof CategoryActivity) {
                                                 ((CategoryActivity) context).logExclusiveRecipeView();
                                             } else if (context instanceof RecipesTabActivity) {
                                                 ((RecipesTabActivity) context).logExclusiveRecipeView();
                                             }
                                         } else {
                                             vip_badge.setVisibility(View.GONE);
                                         }

                                     });

            // Without a cover nothing is loaded here, so imageView stays as clear last left it.
            if (recipe.getCover() != null) {
                String largeURL = recipe.getCover()
                        .getLargeURL();
                String smallURL = recipe.getCover()
                        .getSmallURL();
                FrescoUtils.Companion.loadImageWithLowRes(imageView, largeURL, smallURL);
            }

            // A recommendation must have a curator. An empty or missing avatar URL sets a null
            // URI, so a recycled view drops the previous curator's image.
            if (recipe.getRecommendation() != null) {
                recommendationCard.setVisibility(View.VISIBLE);
                recommendationContent.setText(recipe.getRecommendation()
                                                      .getContent());
                curatorName.setText(recipe.getRecommendation()
                                            .getCurator()
                                            .getName());
                curatorOrganization.setText(recipe.getRecommendation()
                                                    .getCurator()
                                                    .getOrganization());
                String avatarUrl = recipe.getRecommendation()
                        .getCurator()
                        .getAvatarUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    FrescoUtils.Companion.loadImage(curatorImg, avatarUrl);
                } else {
                    curatorImg.setImageURI((String) null);
                }
            } else {
                recommendationCard.setVisibility(View.GONE);
            }

            // A null or empty video URL hides the marker.
            if (!TextUtils.isEmpty(recipe.getVideoUrl())) {
                layoutMarker.setVisibility(View.VISIBLE);
            } else {
                layoutMarker.setVisibility(View.GONE);
            }
        }

        void clear() {
            // The null check means calling clear twice, or before any bind, only resets the
            // images.
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
            imageUser.setImageURI("");
            imageView.setImageURI("");
        }

        /**
         * A VIP recipe opens the VIP dialog for users whose prefs say they are not VIP, and the
         * recipe screen otherwise. Both recipe-screen branches build the same intent: the name,
         * the id and, for creatives, the creative's uuid under "dc".
         */
        @OnClick(R.id.recipe_card)
        void onClickCard(View view) {
            Intent intent;

            // Check if the recipe has a VIP label.
            if(recipe.getVIP()) {
                // The log bundle, tagged with the recipe id and type, is built on every VIP tap
                // but is only passed to the dialog.
                Bundle logInfo = analyticsDaemon.createLogBundle(6L);
                String recipeId = recipe.getId().toString();
                logInfo.putString("collectable_id", recipeId);
                logInfo.putString("collectable_type", "recipe");

                if (!prefDaemon.isVipUser()) {
                    VIPDialogFragment vipDialogFragment = VIPDialogFragment.newInstance(3, logInfo);
                    // The context must be an AppCompatActivity to supply the support
                    // FragmentManager.
                    vipDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "VIP_EXCLUSIVE");
                } else {
                    intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .setClass(context, RecipeTabPagerActivity.class)
                            .putExtra("recipe_name", recipe.getName())
                            .putExtra("recipe_id", recipe.getId());
                    if (recipe.getCreative() != null) {
                        intent.putExtra("dc", recipe.getCreative().getUuid());
                    }
                    context.startActivity(intent);
                }

            } else {
                intent= new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setClass(context, RecipeTabPagerActivity.class)
                        .putExtra("recipe_name", recipe.getName())
                        .putExtra("recipe_id", recipe.getId());
                if (recipe.getCreative() != null) {
                    intent.putExtra("dc", recipe.getCreative().getUuid());
                }
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.view_user)
        void onClickUser(View view) {
            // A creative recipe opens the recipe screen rather than a profile, matching bind,
            // which shows the sponsor instead of the author. Otherwise the author's avatar,
            // username and nickname go to UserPagerActivity.
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Check if the corresponding recipe has a Creative recipe.
            if (recipe.getCreative() != null) {
                intent.setClass(context, RecipeTabPagerActivity.class)
                        .putExtra("recipe_name", recipe.getName())
                        .putExtra("recipe_id", recipe.getId());
            } else {
                intent.setClass(context, UserPagerActivity.class)
                        .putExtra("imageUrl", recipe.getUser()
                                .getAvatarImageUrl())
                        .putExtra("username", recipe.getUser()
                                .getUsername())
                        .putExtra("nickname", recipe.getUser()
                                .getNickname());
            }
            context.startActivity(intent);
        }

        @OnClick(R.id.btn_list)
        void onClickBtnList(View viewe) {
            // Check if user logged in
            if (!prefDaemon.isLoggedIn()) {
                // Logged-out users get the login dialog tagged "add_to_list". Logged-in users get
                // FavCategoryFragment with the id as a string and the name.
                LoginDialogUtils.Companion.showLoginDialog(context, "add_to_list", analyticsDaemon);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("recipeId", recipe.getId()
                                                     .toString());
                bundle.putString("name", recipe.getName());
                showFavCategory(bundle);
            }
        }

        @OnClick(R.id.btn_fav)
        void onClickBtnFav(View view) {
            // Check if user logged in
            if (!prefDaemon.isLoggedIn()) {
                LoginDialogUtils.Companion.showLoginDialog(context, "favorite", analyticsDaemon);
                return;
            }

            int recipeId = recipe.getId();
            // The request is chosen from the recipe's flag: "no" favorites, and any other value
            // unfavorites; a null flag would throw. The flag stays current because the EventBus
            // callback and both success branches update it.
            if (recipe.getFavoritedByLoginUser()
                        .equals("no")) {
                daemon.favoriteRecipe(recipeId)
                        .a((r) -> {
                            // Only code "123" is handled as success here. "009" shows the
                            // expired-token message and opens LoginActivity, and any other code
                            // shows the generic error.
                            String error_code = r.getCode();
                            //check if success
                            switch (error_code) {
                                case "123":
                                    // These two activity types get the custom toast through
                                    // BaseActivity; any other context gets a plain Toast.
                                    if (context instanceof RecipesTabActivity || context instanceof CategoryActivity) {
                                        ((BaseActivity) context).showCustomToast(2131427632);
                                    } else {
                                        Toast.makeText(context, R.string.add_favorite_message, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                    buttonFavorite.setImageResource(R.drawable.icon_favorite);
                                    recipe.setFavoritedByLoginUser("yes");
                                    // Icon, flag and count are updated locally before posting,
                                    // e.g. a count of 10 becomes 11, and the posted recipe carries
                                    // the new values to EventBus subscribers.
                                    recipe.setFavoritesCount(recipe.getFavoritesCount() + 1);
                                    EventBus.Companion.post(recipe);
                                    break;
                                case "009":
                                    Toast.makeText(context, R.string.account_token_expired_message, Toast.LENGTH_SHORT)
                                            .show();
                                    context.startActivity(new Intent().setClass(context, LoginActivity.class));
                                    break;
                                default:
                                    Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }
                        }, (Action1<Throwable>) Timber::a);
            } else {
                daemon.unfavoriteRecipe(recipeId)
                        .a((r) -> {
                            String error_code = r.getCode();
                            switch (error_code) {
                                // Success here is code "124". It mirrors the favorite branch with
                                // the outline icon, flag "no" and the count lowered by one, e.g.
                                // 11 becomes 10.
                                case "124":
                                    Toast.makeText(context, R.string.remove_favorite_message, Toast.LENGTH_SHORT)
                                            .show();
                                    buttonFavorite.setImageResource(R.drawable.icon_inline_favorite);
                                    recipe.setFavoritedByLoginUser("no");
                                    recipe.setFavoritesCount(recipe.getFavoritesCount() - 1);
                                    EventBus.Companion.post(recipe);
                                    break;
                                case "009":
                                    Toast.makeText(context, R.string.account_token_expired_message, Toast.LENGTH_SHORT)
                                            .show();
                                    context.startActivity(new Intent().setClass(context, LoginActivity.class));
                                    break;
                                default:
                                    Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }
                        }, (Action1<Throwable>) Timber::a);
            }

        }

        public void showFavCategory(Bundle bundle) {
            // Like the VIP dialog, this requires the context to be an AppCompatActivity. The
            // fragment is shown under the tag "dialog".
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            FavCategoryFragment dialogFragment = FavCategoryFragment.newInstance(bundle);
            dialogFragment.show(fm, "dialog");
        }

        protected RecipeViewHolder inject(Context context) {
            // Fills daemon, prefDaemon and analyticsDaemon from the application component, and
            // returns this so createHolder can chain it.
            ICook application = (ICook) context.getApplicationContext();
            application.getAppComponent()
                    .injectRecipeViewHolder(this);
            return this;
        }
    }

}
