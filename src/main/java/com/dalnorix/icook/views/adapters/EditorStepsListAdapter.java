/*
 * Feeds a grid of editable preparation steps for a recipe, followed by one extra row that adds a
 * step and shows the recipe tips. getView binds each row from the shared recipe field and connects
 * it to the editor: tapping a step opens the host activity's picture picker or a text dialog, and
 * the add button appends a step and posts the recipe on the recipe bus. Rows also subscribe to the
 * recipe bus, so a posted recipe with the same id replaces the field and triggers
 * notifyDataSetChanged. Step rows also subscribe to the step bus to show a progress bar. The
 * context must be an EditorTabsActivity, since it is cast to that type and to RxAppCompatActivity.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.EditorTabsActivity;
import com.dalnorix.icook.fragments.EditorTextDialogFragment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorStepsListAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  /**
   * Replaced by each matching recipe that arrives on the recipe bus; every count and row reads
   * this field.
   */
  public Recipe recipe;
  private Context context;
  private GridView gridView;

  @Override
  public Object getItem(int i) {
    return getStep(i);
  }

  public EditorStepsListAdapter(Context context, Recipe recipe, GridView gridView) {
    this.recipe = recipe;
    this.context = context;
    this.gridView = gridView;
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public int getCount() {
     // There is one row per step plus the trailing add-step row. With 3 steps there are 4 rows:
     // positions 0 to 2 are steps and position 3 is the add row.
     return recipe.getSteps().size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    int viewTypeStep = 0;
    int viewTypeEmpty = 1;
    // Only the last position gets type 1, so recycled views are only offered to rows of the same
    // layout.
    return position < recipe.getSteps().size() ? viewTypeStep : viewTypeEmpty;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  public Step getStep(int position) {
    return recipe.getSteps().get(position);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    int viewType = getItemViewType(position);
    final ViewHolder holder;
    switch (viewType) {
      case 0:
        // A recycled view already carries its holder as a tag, so its views are looked up only
        // once per inflation.
        if (convertView == null) {
          convertView = inflater.inflate(R.layout.item_editor_step, parent, false);
          holder = new ViewHolder(convertView);
          convertView.setTag(holder);
        } else {
          holder = (ViewHolder) convertView.getTag();
        }
        Step step = getStep(position);
        // Titles are one-based, so position 0 shows step number 1.
        holder.text_title.setText(holder.text_title.getContext().getString(R.string.preparation_steps_number_wrapper, position + 1));
        holder.edit_step.setText(step.getBody());

        if (position == 0) {
          holder.edit_step.setHint(R.string.preparation_steps_editor_first_step);
        } else {
          holder.edit_step.setHint(R.string.preparation_steps_editor_default_step);
        }

        if (step.getCover() != null) {
          String coverUrl = step.getCover().getLargeURL();

          // Only a non-empty URL loads the remote image, makes the view visible and sets the 1.3
          // aspect ratio.
          if (!TextUtils.isEmpty(coverUrl)) {
            FrescoUtils.INSTANCE.loadImage((DraweeView) holder.img_step, coverUrl);
            holder.img_step.setVisibility(View.VISIBLE);
            holder.img_step.setAspectRatio(1.3f);
          } else {
            holder.img_step.setImageURI(Uri.parse("android.resource://com.dalnorix.icook/" + R.drawable.default_placeholder));
          }
        } else {
          // The placeholder is used when the step has no cover object or an empty cover URL.
          holder.img_step.setImageURI(Uri.parse("android.resource://com.dalnorix.icook/" + R.drawable.default_placeholder));
        }

        // These click streams end when the host activity is destroyed. Picking a picture is tied
        // to the step object read above for this position.
        RxView.a(holder.img_step)
          .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
          .b(AndroidSchedulers.mainThread())
          .c(v -> {
            ((EditorTabsActivity) context).pickPicture(step);
          });

        RxView.a(holder.edit_step)
          .compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
          .b(AndroidSchedulers.mainThread())
          .c(v -> {
            // The dialog opens at this row's position and receives the title the row displays.
            EditorTextDialogFragment.newInstanceAt(recipe, position, holder.text_title.getText().toString(), 2).show(((EditorTabsActivity) context).getSupportFragmentManager(), "");
          });

        // A recycled holder still holds the subscriptions of the row it showed before. Cancelling
        // them stops events for that old row from updating this one.
        if (holder.subscription != null && !holder.subscription.isUnsubscribed()) {
          holder.subscription.unsubscribe();
        }

        if (holder.stepSubscription != null && !holder.stepSubscription.isUnsubscribed()) {
          holder.stepSubscription.unsubscribe();
        }

        holder.stepSubscription = EventBus.stepBus.getEvents()
          .a(AndroidSchedulers.mainThread())
          .c(candidate -> {
            // Only events whose position equals this step's position pass, so each event reaches
            // the row of that step.
            return candidate.getPosition().equals(step.getPosition());
          })
          .c(isUploading -> {
            Timber.a("isUploading");
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
            ProgressBarDrawable pbDrawable = new ProgressBarDrawable();
            pbDrawable.setColor(context.getResources().getColor(R.color.gray));
            Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.default_placeholder);
            GenericDraweeHierarchy hierarchy = builder
              .setProgressBarImage(pbDrawable)
              .setBackground(defaultDrawable)
              .build();
            // The bar starts at 30 percent on a new hierarchy with the placeholder as background,
            // replacing whatever image the row showed.
            hierarchy.setProgress((float)0.3, false);
            holder.img_step.setHierarchy(hierarchy);
            Observable.a(1L, TimeUnit.SECONDS)
              .a(AndroidSchedulers.mainThread())
              .a(4L)
              .c(t -> {
                // Each emission raises the bar drawable's level by 1000, out of the 10000 levels a
                // Drawable uses.
                pbDrawable.setLevel(Math.round(pbDrawable.getLevel() + 1000));
              });
          });

        holder.subscription = EventBus.recipeBus
          .getEvents()
          .a(AndroidSchedulers.mainThread())
          .c(recipe)
          .c((Recipe r) -> r.getId() == null ? this.recipe.getId() == null : r.getId().equals(this.recipe.getId()))
          .c((Recipe r) -> {
            this.recipe = r;
            // The bounds check matters because the new recipe may have fewer steps than this row's
            // position.
            if (position < this.recipe.getSteps().size()) {
              holder.edit_step.setText(this.recipe.getSteps().get(position).getBody());
            }
            notifyDataSetChanged();
          });

        break;

      case 1:
        if (convertView == null) {
          convertView = inflater.inflate(R.layout.item_editor_step_add_step, parent, false);
          holder = new ViewHolder(convertView);
          convertView.setTag(holder);
        } else {
          holder = (ViewHolder) convertView.getTag();
        }

        // setOnClickListener replaces any listener from a previous bind, so a recycled button
        // holds only one handler.
        holder.add_step_button.setOnClickListener((View v) -> {
          Step emptyStep = new Step();
          // Step positions are one-based. With 3 steps, the new step gets position 4 and list
          // index 3, and the grid scrolls to index 3 once the row count grows.
          emptyStep.setPosition(recipe.getSteps().size() + 1);
          emptyStep.setBody("");
          recipe.getSteps().add(emptyStep);
          notifyDataSetChanged();
          gridView.smoothScrollToPositionFromTop(recipe.getSteps().size() - 1, 0);
          // Posting lets recipe bus subscribers with the same id, such as the rows here and the
          // tabs adapter's subscription, pick up the added step.
          EventBus.recipeBus.post(recipe);
        });

        // Tips come from the activity's edit recipe, not from this adapter's recipe. Empty tips
        // leave the view's current text untouched.
        if (!TextUtils.isEmpty(((EditorTabsActivity) context).editRecipe.getTips())) {
          holder.text_tip.setText(((EditorTabsActivity) context).editRecipe.getTips());
        }

        if (holder.tipSubscription != null && !holder.tipSubscription.isUnsubscribed()) {
          holder.tipSubscription.unsubscribe();
        }

        holder.tipSubscription = RxView.a(holder.text_tip)
          .a(AndroidSchedulers.mainThread())
          .c((Object o) -> {
            EditorTextDialogFragment.newInstance(recipe, 1).show(((EditorTabsActivity) context).getSupportFragmentManager(), "");
        });

        if (holder.subscription != null && !holder.subscription.isUnsubscribed()) {
          holder.subscription.unsubscribe();
        }

        holder.subscription = EventBus.recipeBus
          .getEvents()
          .a(AndroidSchedulers.mainThread())
          .c(recipe)
          .c((Recipe r) -> r.getId() == null ? this.recipe.getId() == null : r.getId().equals(this.recipe.getId()))
          .c((Recipe r) -> {
            this.recipe = r;
            // Unlike the initial bind above, this copies the adapter recipe's tips even when they
            // are empty.
            holder.text_tip.setText(this.recipe.getTips());
            notifyDataSetChanged();
          });

        break;
    }
    return convertView;
  }

  /**
   * One holder class serves both layouts, and bindings missing from a layout stay null. The three
   * subscriptions are kept here so the next bind of the same view can cancel them.
   */
  class ViewHolder {
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.edit_step)
    TextView edit_step;
    @BindView(R.id.img_step)
    SimpleDraweeView img_step;
    @BindView(R.id.editor_add_step)
    Button add_step_button;
    @BindView(R.id.text_trick)
    TextView text_tip;
    public Subscription subscription;
    public Subscription stepSubscription;
    public Subscription tipSubscription;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
