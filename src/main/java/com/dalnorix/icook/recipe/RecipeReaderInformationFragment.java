/*
 * Shows a recipe's cover, author, title, description, cooking time and publish time, then keeps
 * its favourite, comment and dish counters, dish summary and VIP badge current. The recipe arrives
 * as a Serializable argument read in onCreate, and onCreateView inflates and binds the views.
 * onViewCreated fills the fixed fields once and subscribes to recipe updates; the update handler
 * swaps in the newer recipe, so later clicks use it. Click handlers open the author's page or the
 * dishes screen with data from the current recipe, or switch the host activity to its steps tab.
 */
package com.dalnorix.icook.recipe;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.dish.DishesActivity;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class RecipeReaderInformationFragment extends RxFragment {

    @BindView(R.id.img_user)
    SimpleDraweeView img_author;
    @BindView(R.id.text_username)
    TextView textUsername;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.text_recipe_timestamp)
    TextView textRecipeTimestamp;

    @BindView(R.id.img_title)
    SimpleDraweeView imageTitle;
    @BindView(R.id.btn_show_video)
    TextView btnShowVideo;

    @BindView(R.id.text_fav)
    TextView textFavorites;
    @BindView(R.id.text_comments)
    TextView textComments;
    @BindView(R.id.text_dishes)
    TextView textDishes;
    @BindView(R.id.vip_badge)
    ImageView vip_badge;

    @BindView(R.id.layout_recipe_time)
    LinearLayout layoutRecipeTime;
    @BindView(R.id.text_recipe_time)
    TextView textRecipeTime;

    /**
     * The dish summary row, its styled count text and the three avatar slots are filled by the
     * update handler and by showDishAvatars.
     */
    @BindView(R.id.layout_showDishes)
    RelativeLayout layoutShowDishesNumber;
    @BindView(R.id.numberOfDishes)
    TextView textNumOfDishes;
    @BindView(R.id.dish_avatar_1)
    SimpleDraweeView dishAvatar1;
    @BindView(R.id.dish_avatar_2)
    SimpleDraweeView dishAvatar2;
    @BindView(R.id.dish_avatar_3)
    SimpleDraweeView dishAvatar3;

    /**
     * Because this field is static, every instance shares it, and it holds the author of whichever
     * recipe any instance showed most recently.
     */
    public static String authorUsername;

    /**
     * Set from the arguments in onCreate and replaced by each matching update event; the click
     * handlers read it at click time.
     */
    private Recipe recipe;

    /**
     * The arguments must hold a Recipe under the key "recipe", because onCreate reads it from
     * there.
     */
    public static RecipeReaderInformationFragment newInstance(Bundle arguments) {
        RecipeReaderInformationFragment fragment = new RecipeReaderInformationFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any view exists, so onViewCreated can rely on the recipe already being
        // set.
        recipe = (Recipe) getArguments().getSerializable("recipe");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427467, container, false);
        // Binding must happen here, before onViewCreated writes to the bound fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When there is no cover, the title image is left as the layout defines it.
        if (recipe.getCover() != null) {
            String coverUrl = recipe.getCover().getLargeURL();
            FrescoUtils.Companion.loadImage((DraweeView) imageTitle, coverUrl);
        }

        // The video button is only ever made visible here; a null or empty URL leaves the layout's
        // own visibility in place.
        if (!TextUtils.isEmpty(recipe.getVideoUrl())) {
            btnShowVideo.setVisibility(View.VISIBLE);
        }

        // Set all views who got data immediately
        String avatarImageUrl = recipe.getUser().getAvatarImageUrl();
        FrescoUtils.Companion.loadImage((DraweeView) img_author, avatarImageUrl);
        authorUsername = recipe.getUser().getUsername();

        textUsername.setText(recipe.getUser().getNickname());
        textTitle.setText(recipe.getName());
        textInfo.setText(recipe.getDescription());

        ICookUtils.setupTextView(textInfo, getActivity());

        // A null or zero time hides the whole time row. A time of exactly 180 is formatted into
        // one string resource and any other value, e.g. 45, into another.
        if (recipe.getTime() != null && recipe.getTime() != 0){
            if (recipe.getTime() == 180){
                textRecipeTime.setText(getString(2131624586, recipe.getTime()));
            }
            else{
                textRecipeTime.setText(getString(2131624585, recipe.getTime()));
            }
        } else {
            layoutRecipeTime.setVisibility(View.GONE);
        }

        if (recipe.getPublishedAt() != null) {
            // getRelativeTimeSpanString measures from now, so a missing publish date falls back to
            // the current time and reads as just published.
            textRecipeTimestamp.setText(DateUtils.getRelativeTimeSpanString(recipe.getPublishedAt().getTime()));
        } else {
            textRecipeTimestamp.setText(DateUtils.getRelativeTimeSpanString(Calendar.getInstance().getTime().getTime()));
        }

        // Refresh the counters with the current recipe and whenever this recipe is updated
        EventBus.Companion.recipeUpdates(this).c(candidate -> candidate.getId().intValue() == recipe.getId().intValue())
                .a(AndroidSchedulers.mainThread())
                .c(recipe)
                .a(recipeUpdatedEvent -> {
                    // The id test above compares intValue results, so separate Integer objects
                    // holding the same id still match. Replacing the field means click handlers
                    // and later events work on the newest copy of the recipe.
                    recipe = recipeUpdatedEvent;
                    textFavorites.setText(ICookUtils.formatCount(recipe.getFavoritesCount()));
                    textComments.setText(ICookUtils.formatCount(recipe.getCommentsCount()));
                    textDishes.setText(ICookUtils.formatCount(recipe.getDishesCount()));

                    // Each event sets the row's visibility either way, so a count that drops back
                    // to 0 hides the summary again.
                    if (recipe.getDishesCount() > 0) {
                        layoutShowDishesNumber.setVisibility(View.VISIBLE);

                        // The raw string must contain the literal %1$d. Replacing it by hand
                        // instead of formatting keeps its index known, so the spans can cover
                        // exactly the digits.
                        SpannableStringBuilder s = new SpannableStringBuilder(getString(2131624409));
                        int start = getString(2131624409).indexOf("%1$d");
                        String Count = recipe.getDishesCount().toString();

                        // For example, if %1$d starts at index 4 and the count is 12, the four
                        // placeholder characters become "12", and the spans run from 4 up to 6,
                        // covering just the two digits.
                        s.replace(start, start + "%1$d".length(), Count);
                        //set changed font size
                        s.setSpan(new RelativeSizeSpan(1.21f), start, start + Count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //Text bold and change color
                        s.setSpan(new StyleSpan(Typeface.BOLD), start, start + Count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        s.setSpan(new ForegroundColorSpan(getResources().getColor(2131099805)), start, start + Count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textNumOfDishes.setText(s);
                    } else {
                        layoutShowDishesNumber.setVisibility(View.GONE);
                    }

                    // The badge is set on every event, so a later update can hide a badge shown
                    // earlier.
                    if(recipe.getVIP()){
                        vip_badge.setVisibility(View.VISIBLE);
                    }
                    else {
                        vip_badge.setVisibility(View.GONE);
                    }
                }, (Action1<Throwable>) Timber::a);
    }

    /**
     * Opens UserPagerActivity with the author's avatar URL, nickname and username as extras, all
     * read from the recipe that is current at click time.
     */
    @OnClick(R.id.user_info_layout)
    public void onClickUserInfoLayout(View view) {
        Timber.a("onclick img_author");
        //Show userPage when click img_author
        Intent intent = new Intent()
                .setClass(getActivity(), UserPagerActivity.class)
                .putExtra("imageUrl", recipe.getUser().getAvatarImageUrl())
                .putExtra("nickname", recipe.getUser().getNickname())
                .putExtra("username", recipe.getUser().getUsername());
        getActivity().startActivity(intent);
    }

    /**
     * Fills one avatar slot per dish for the first three dishes and hides the rest, and ignores
     * any dishes beyond three. For example, two dishes show avatars 1 and 2 and hide avatar 3,
     * while an empty list hides all three.
     */
    public void showDishAvatars(ArrayList<Dish> dishes) {
        int resultLength = dishes.size();
        if (resultLength > 0) {
            dishAvatar1.setVisibility(View.VISIBLE);
            String imageURL = dishes.get(0).getUser().getAvatarImageUrl();
            FrescoUtils.Companion.loadImage((DraweeView) dishAvatar1, imageURL);
        } else {
            dishAvatar1.setVisibility(View.GONE);
        }

        if (resultLength > 1) {
            dishAvatar2.setVisibility(View.VISIBLE);
            String imageURL = dishes.get(1).getUser().getAvatarImageUrl();
            FrescoUtils.Companion.loadImage((DraweeView) dishAvatar2, imageURL);
        } else {
            dishAvatar2.setVisibility(View.GONE);
        }

        if (resultLength > 2) {
            dishAvatar3.setVisibility(View.VISIBLE);
            String imageURL = dishes.get(2).getUser().getAvatarImageUrl();
            FrescoUtils.Companion.loadImage((DraweeView) dishAvatar3, imageURL);
        } else {
            dishAvatar3.setVisibility(View.GONE);
        }
    }

    /**
     * Opens DishesActivity with the recipe id under the key "id" and with no transition animation.
     */
    @OnClick(R.id.layout_showDishes)
    public void onClickDishesLayout(View view) {
        Intent intent = new Intent()
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("id", recipe.getId()); // recipe_id

        getActivity().startActivity(
                intent.setClass(getContext(), DishesActivity.class));
    }

    /**
     * Does nothing unless the host activity is a RecipeTabPagerActivity, in which case it switches
     * that activity to its steps tab; no video is played from here.
     */
    @OnClick(R.id.btn_show_video)
    public void onClickShowVideo(View view) {
        if (getActivity() != null && getActivity() instanceof RecipeTabPagerActivity) {
            RecipeTabPagerActivity recipeTabPagerActivity = (RecipeTabPagerActivity) getActivity();
            recipeTabPagerActivity.showStepsTab();
        }
    }
}
