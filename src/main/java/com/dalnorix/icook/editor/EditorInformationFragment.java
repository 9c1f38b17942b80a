/*
 * Shows and edits a recipe's cover, author, title, description, serving count and cooking time.
 * onCreate reads the recipe from the arguments under "recipe", onCreateView binds the views, and
 * onViewCreated fills the views and wires the tap handlers. The serving and time pickers change
 * the held recipe in place and post it on the app EventBus. The fragment also listens on that bus
 * for recipes with the same id and takes them over, reloading the cover. Both pick lists are
 * indexed by position: a serving position is the serving count itself, and a time position indexes
 * the minutes array.
 */
package com.dalnorix.icook.editor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.IntStream;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.EditorTextDialogFragment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class EditorInformationFragment extends RxFragment {

  /**
   * The dialogs for servings and time change this recipe in place; the description dialog and
   * matching bus events replace it.
   */
  private Recipe recipe;

  @BindView(R.id.img_user) SimpleDraweeView img_author;
  @BindView(R.id.text_username) TextView textUsername;
  @BindView(R.id.text_title) TextView textTitle;
  @BindView(R.id.editText_recipe_information) TextView textInformation;
  @BindView(R.id.img_title) SimpleDraweeView imageTitle;
  @BindView(R.id.editor_information_card_time) CardView timeCard;
  @BindView(R.id.editor_information_card_servings) CardView servingCard;
  @BindView(R.id.editor_information_text_time) TextView text_time;
  @BindView(R.id.editor_information_text_servings) TextView text_servings;

  public static EditorInformationFragment newInstance(Bundle bundle) {
    EditorInformationFragment fragment = new EditorInformationFragment();
    fragment.setArguments(bundle);
    return fragment;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() must be non-null, so the fragment is expected to come from newInstance with a
    // bundle; a bundle without "recipe" leaves this field null, and onViewCreated then skips
    // filling the views.
    recipe = (Recipe) getArguments().getSerializable("recipe");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_editor_information, container, false);
    // Binding here means the @BindView fields are set before onViewCreated reads them.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Selectable cooking times in minutes
    final int[] constants = new int[]{0, 5, 10, 15, 20, 30, 45, 60, 90, 120, 180};
    // The code below assumes timeString position k is the label for constants[k]: 0 gets the
    // unlimited text, 180 the three-hour text, and any other value the minute text with that
    // number.
    List<String> timeString = IntStream.of(constants).a(i -> {
      if (i == 0) {
        return getString(R.string.display_editor_information_time_unlimited);
      } else if (i == 180) {
        return getString(R.string.display_editor_information_time_3h, i);
      } else {
        return getString(R.string.display_editor_information_time_minute, i);
      }
    }).b();

    // Each serving count gets a label: 0 the unlimited text, 10 or more the "more" text, and
    // anything else the plain count; later code uses the list position as the serving count.
    List<String> servingString = IntStream.a(0, 11).a(i -> {
      if (i >= 10) {
        return getString(R.string.display_editor_information_servings_more, i);
      } else if (i == 0) {
        return getString(R.string.display_editor_information_servings_unlimited);
      } else {
        return getString(R.string.display_editor_information_servings, i);
      }
    }).b();

    if (recipe != null) {
      // The cover is optional, but the user and nickname are not null-checked, so a shown recipe
      // must carry a user with a nickname.
      if (recipe.getCover() != null) {
        FrescoUtils.INSTANCE.loadImage((DraweeView) imageTitle, recipe.getCover().getLargeURL());
      }
      FrescoUtils.INSTANCE.loadImage((DraweeView) img_author, recipe.getUser().getAvatarImageUrl());
      textUsername.setText(recipe.getUser().getNickname().trim());
      textTitle.setText(recipe.getName());
      if (recipe.getDescription() != null) {
        textInformation.setText(recipe.getDescription());
      }
      // The serving count is used directly as a list index, so it must be a valid position in
      // servingString.
      text_servings.setText(servingString.get(recipe.getServings()));
      // ArrayUtils.indexOf gives -1 for a time not in constants, so the recipe's time must be one
      // of those values; for example, a time of 45 gives index 6 and its label.
      text_time.setText(timeString.get(ArrayUtils.indexOf(constants, recipe.getTime())));
    }

    // The cast means this fragment must be hosted by EditorTabsActivity, or tapping the cover
    // throws ClassCastException.
    RxView.a(imageTitle)
        .a(g())
        .a(AndroidSchedulers.mainThread())
        .c(v -> {
          ((EditorTabsActivity) getContext()).pickPicture((Step) null);

        });

    RxView.a(textInformation)
        .a(g())
        .a(AndroidSchedulers.mainThread())
        .d(v -> {
          // Each tap opens a new dialog for the current recipe, and the lambda returns that
          // dialog's recipeUpdates.
          EditorTextDialogFragment fragment = EditorTextDialogFragment.newInstance(recipe, 0);
          fragment.show(getActivity().getSupportFragmentManager(), "");
          return fragment.recipeUpdates;
        })
        .c(recipe -> {
          // The lambda parameter shadows the field, which is why the assignment and read go
          // through this.recipe.
          this.recipe = recipe;
          textInformation.setText(this.recipe.getDescription());
        });

    RxView.a(servingCard)
        .a(g())
        .a(AndroidSchedulers.mainThread())
        .c(v ->
            new MaterialDialog.Builder(getContext())
                .a(R.string.dialog_editor_information_servings)
                .a(servingString)
                .a((dialog, view1, which, text) -> {
                  // The picked position is stored as the serving count, which matches
                  // servingString's order; the changed recipe is then posted for other listeners.
                  recipe.setServings(which);
                  text_servings.setText(text);
                  EventBus.INSTANCE.post(recipe);
                }).c());

    RxView.a(timeCard)
        .a(g())
        .a(AndroidSchedulers.mainThread())
        .c(v ->
            new MaterialDialog.Builder(getContext())
                .a(R.string.dialog_editor_information_time)
                .a(timeString)
                .a((dialog, view1, which, text) -> {
                  // The position is mapped back to minutes through constants; for example, picking
                  // position 8 stores 90.
                  recipe.setTime(constants[which]);
                  text_time.setText(text);
                  EventBus.INSTANCE.post(recipe);
                }).c());

    // Keeps only bus recipes whose id has the same int value as the held recipe. The field is read
    // at each event, so the filter follows replacements, and comparing intValue avoids comparing
    // boxed objects by identity. bindUntilEvent ends the subscription when the view is destroyed,
    // and errors are logged instead of thrown.
    EventBus.INSTANCE.observe(this).i()
        .c(recipe1 -> recipe1.getId().intValue() == recipe.getId().intValue())
        .a(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .a(AndroidSchedulers.mainThread())
        .c(recipe)
        .a(recipe1 -> {
          // A matching event replaces the held recipe but reloads only the cover; the title,
          // description, time and servings views are not refreshed here.
          this.recipe = recipe1;
          if (this.recipe.getCover() != null) {
            FrescoUtils.INSTANCE.loadImage((DraweeView) imageTitle, this.recipe.getCover().getLargeURL());
          }
        }, (Action1<Throwable>) Timber::a);

  }

  public void startLoadingAnimation(){
    // Builds a new hierarchy for the cover view with a colored progress bar over the editor border
    // background, replacing whatever hierarchy the view had before.
    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
    ProgressBarDrawable drawable = new ProgressBarDrawable();
    drawable.setColor(getResources().getColor(R.color.cieDefault));
    Drawable background = getResources().getDrawable(R.drawable.border_editor_image);
    GenericDraweeHierarchy hierarchy = builder
        .setProgressBarImage(drawable)
        .setBackground(background)
        .build();

    // The bar starts at 0.3 of full before any ticks arrive.
    hierarchy.setProgress(0.3f, false);
    imageTitle.setHierarchy(hierarchy);

    Observable.a(1L, TimeUnit.SECONDS)
        .a(4L)
        .a(AndroidSchedulers.mainThread())
        .c(l -> {
          // Each tick adds 1000 to the progress drawable's level, within Android's 0 to 10000
          // drawable level range.
          drawable.setLevel(Math.round(drawable.getLevel() + 1000));
        });
  }
}
