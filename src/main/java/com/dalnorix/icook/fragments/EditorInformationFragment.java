/*
 * Shows a recipe's cover, author, title, description, servings and cooking time in the editor, and
 * opens the editors for them. The recipe arrives as JSON under the "recipe" argument and is parsed
 * in onCreate. onViewCreated fills the header fields and wires clicks on the cover, the
 * description and the two cards. It then subscribes to EventBus.recipeBus, so each update carrying
 * the same recipe id is drawn again by bindRecipe. The recipe field is shared state: bindRecipe
 * replaces it, and the text dialog and both list screens are launched with its latest value.
 */
package com.dalnorix.icook.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.EditorRadioListActivity;
import com.dalnorix.icook.activities.EditorTabsActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorInformationFragment extends RxFragment {
    @BindView(R.id.img_user) SimpleDraweeView img_author;
    @BindView(R.id.text_username) TextView textUsername;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.editText_recipe_information) TextView textInformation;
    @BindView(R.id.img_title) SimpleDraweeView imageTitle;

    @BindView(R.id.editor_information_card_time) CardView timeCard;
    @BindView(R.id.editor_information_card_servings) CardView servingCard;

    @BindView(R.id.editor_information_text_time) TextView text_time;
    @BindView(R.id.editor_information_text_servings) TextView text_servings;

    /**
     * Latest copy of the recipe, set from the arguments in onCreate and replaced on every matching
     * bus update, so later clicks pass on edits made elsewhere.
     */
    private Recipe recipe;

    /**
     * Callers must put the recipe as a JSON string under the "recipe" key, because onCreate reads
     * the arguments without a null check.
     */
    public static EditorInformationFragment newInstance(Bundle args) {
        EditorInformationFragment fragment = new EditorInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Gson gson = new Gson();
        recipe = gson.fromJson(args.getString("recipe"), Recipe.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_recipe_information, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The avatar, nickname and title are set only here; bindRecipe sets the cover and
        // description again and is the only place that fills servings and time.
        if (recipe != null) {
            if (recipe.getCover() != null) {
                imageTitle.setImageURI(Uri.parse(recipe.getCover().getLargeURL()));
            }
            img_author.setImageURI(Uri.parse(recipe.getUser().getAvatarImageUrl()));
            textUsername.setText(recipe.getUser().getNickname().trim());
            textTitle.setText(recipe.getName());
            if (recipe.getDescription() != null){
                textInformation.setText(recipe.getDescription());
            }
        }

        RxView.clicks(imageTitle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideBottomSheet);

        RxView.clicks(textInformation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTextDialog);

        // The servings card opens the radio list with type 0 and the time card with type 1. The
        // list screen gets the recipe as JSON under the same "recipe" key that this fragment
        // reads.
        RxView.clicks(servingCard)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openRadioListType0);

        RxView.clicks(timeCard)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openRadioListType1);

        // startWith sits after filter, so the argument recipe is drawn at once without the id
        // check, and later bus events must share its id. The subscription is tied to DESTROY_VIEW,
        // which matches the lifetime of the bound views, and errors are logged instead of thrown.
        EventBus.recipeBus.toObserverable()
                .filter(this::isSameRecipe)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(recipe)
                .subscribe(this::bindRecipe, Timber::e);

    }

    /**
     * The host must be EditorTabsActivity, otherwise the cast throws ClassCastException on a cover
     * click.
     */
    final void hideBottomSheet(Void v) {
        ((EditorTabsActivity)getContext()).setBottomSheet(null);
    }

    final void showTextDialog(Void v) {
        EditorTextDialogFragment dialogFragment = EditorTextDialogFragment.newInstance(recipe, 0);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }


    private void openRadioListType0(Void v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        Gson gson = new Gson();
        String UglyRecipe = gson.toJson(recipe);
        bundle.putString("recipe", UglyRecipe);
        intent.putExtras(bundle);
        startActivity(intent.setClass(getActivity(), EditorRadioListActivity.class));
    }

    private void openRadioListType1(Void v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        Gson gson = new Gson();
        String UglyRecipe = gson.toJson(recipe);
        bundle.putString("recipe", UglyRecipe);
        intent.putExtras(bundle);
        startActivity(intent.setClass(getActivity(), EditorRadioListActivity.class));
    }

    /**
     * Compares the ids as int values, so two distinct boxed id objects that hold the same number
     * still count as the same recipe.
     */
    private Boolean isSameRecipe(Recipe recipe) {
        return recipe.getId().intValue() == this.recipe.getId().intValue();
    }

    private void bindRecipe(Recipe recipe) {
        this.recipe = recipe;
        if (this.recipe.getCover() != null) {
            imageTitle.setImageURI(Uri.parse(recipe.getCover().getLargeURL()));
        }

        // Unlike onViewCreated, this sets the description even when it is null, which empties the
        // field.
        textInformation.setText(this.recipe.getDescription());

        // Exactly 10 servings gets a ">" prefix, any other non-zero value prints plainly, and 0
        // clears the text. For example, 4 gives "4 人份" and 10 gives ">10 人份".
        if (this.recipe.getServings() == 10) {
            text_servings.setText(String.format(">%1$d 人份", recipe.getServings()));
        } else if (recipe.getServings() != 0) {
            text_servings.setText(String.format("%1$d 人份", recipe.getServings()));
        } else {
            text_servings.setText("");
        }

        // The same scheme applies to time: exactly 180 gets a "+" suffix ("180+ 分鐘"), 0 clears the
        // text, and any other value prints plainly.
        if (this.recipe.getTime() == 180) {
            text_time.setText(String.format("%1$d+ 分鐘", recipe.getTime()));
        } else if (recipe.getTime() != 0) {
            text_time.setText(String.format("%1$d 分鐘", recipe.getTime()));
        } else {
            text_time.setText("");
        }
    }

    /**
     * Replaces the cover's drawee hierarchy with one that draws a red progress bar over the
     * placeholder background, starts it at 0.3 progress and then advances it on a timer. Nothing
     * here reads the real upload state, and the new hierarchy stays on the view afterwards.
     */
    public void startUploadProgress() {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        progressBarDrawable.setColor(getResources().getColor(R.color.ic_red_color));

        Drawable background = getResources().getDrawable(R.drawable.placeholder_rect);

        GenericDraweeHierarchy hierarchy = builder
                        .setProgressBarImage(progressBarDrawable)
                        .setBackground(background)
                        .build();
        hierarchy.setProgress(0.3f, false);
        imageTitle.setHierarchy(hierarchy);

        // timer emits once after one second, and repeat(4) subscribes again, so there are four
        // ticks one second apart, each handled on the main thread.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .repeat(4)
                .subscribe(l -> advanceProgressLevel(progressBarDrawable, l));

    }

    /**
     * Drawable levels run from 0 to 10000, so each call moves the bar forward by a tenth of the
     * full range.
     */
    static void advanceProgressLevel(ProgressBarDrawable drawable, Long l) {
        drawable.setLevel(Math.round(drawable.getLevel() + 1000));
    }

}
