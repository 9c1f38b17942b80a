/*
 * Epoxy row that shows a recipe's calories to VIP users and an entry block to everyone else. The
 * model creates a CaloriesViewHolder and injects analytics, preference and remote config objects
 * into it from the application component. Bind hands the context, calories, click flag and recipe
 * to bindData. The holder's click handlers either reveal the number or open a VIP or information
 * dialog.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.campaign.CampaignDialogFragment;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;
import com.dalnorix.icook.vip.VIPDialogFragment;

import javax.inject.Inject;

public class CaloriesModel extends EpoxyModelWithHolder {

  Integer calories;
  Context context;
  boolean isNeedClick;
  Recipe recipe;

  @Override
  protected EpoxyHolder createNewHolder() {
    return createViewHolder();
  }

  /**
   * Injection reads the model's context, so setContext must be called before Epoxy creates a
   * holder, and its application context must be an ICook.
   */
  protected CaloriesViewHolder createViewHolder() {
    return new CaloriesViewHolder()
      .injectDependencies(context);
  }

  @Override
  protected int getDefaultLayout() {
    return 2131427541;
  }

  public void bindViewHolder(CaloriesViewHolder holder) {
    holder.bindData(context, calories, isNeedClick, recipe);
  }

  @Override
  public void bind(EpoxyHolder holder) {
    bindViewHolder((CaloriesViewHolder) holder);
  }

  @Override
  public void bind(Object holder) {
    bindViewHolder((CaloriesViewHolder) holder);
  }

  /**
   * A non-static inner class, so each holder keeps a reference to the model that created it.
   */
  public class CaloriesViewHolder extends InjectEpoxyHolder<CaloriesViewHolder> {
    @Inject AnalyticsDaemon analyticsDaemon;
    @Inject PrefDaemon prefDaemon;
    @Inject FirebaseRemoteConfig remoteConfig;

    @BindView(R.id.calories_layout) RelativeLayout caloriesLayout;
    @BindView(R.id.vip_block_layout) RelativeLayout vipBlockLayout;
    @BindView(R.id.calories_entry_text) TextView caloriesEntryTextView;
    @BindView(R.id.calories_text)       TextView caloriesTextView;

    private Context context;
    private Integer calories;
    private Recipe recipe;

    @Override
    protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    void bindData(Context context, Integer calories, boolean isNeedClick, Recipe recipe) {
      this.context = context;
      this.calories = calories;
      this.recipe = recipe;

      // Only VIP users see the calories; others get the VIP entry block
      if (prefDaemon.isVip()) {
        caloriesLayout.setVisibility(View.VISIBLE);
        vipBlockLayout.setVisibility(View.GONE);
        // With isNeedClick set, a fixed string hides the number until the card is tapped.
        // Otherwise calories is formatted in directly and must not be null.
        if (isNeedClick) {
          caloriesTextView.setText(context.getString(2131624057));
        } else {
          caloriesTextView.setText(String.format(context.getString(2131624054), calories.toString()));
        }
      } else {
        caloriesLayout.setVisibility(View.GONE);
        vipBlockLayout.setVisibility(View.VISIBLE);
        caloriesEntryTextView.setText(remoteConfig.getString(Constants.RemoteConfigKeys.getCaloriesEntryKey()));
      }
    }

    @OnClick(R.id.calories_card)
    void onClickCaloriesCard(View view) {
      // For VIP users a tap shows the formatted calories, which is the same text bindData shows
      // without isNeedClick.
      if (prefDaemon.isVip()) {
        caloriesTextView.setText(String.format(context.getString(2131624054), calories.toString()));
      } else {
        // A non-VIP tap adds the recipe id and type to the event bundle and opens the VIP dialog.
        // The context must be an AppCompatActivity for the cast, and the recipe and its id must be
        // non-null.
        Bundle extra = analyticsDaemon.buildEventBundle(5L);
        extra.putString("collectable_id", recipe.getId().toString());
        extra.putString("collectable_type", "recipe");
        VIPDialogFragment vipDialogFragment = VIPDialogFragment.newInstance(6, extra);
        vipDialogFragment.show(((AppCompatActivity)context).getSupportFragmentManager(), "VIP_CALORIES");
      }
    }

    @OnClick(R.id.calories_dialog_button)
    void onClickDialog(View view) {
      new CampaignDialogFragment.Builder(context)
        .setTitle(context.getString(2131624056))
        .setContent(context.getString(2131624055))
        .setPositiveButton(context.getString(2131624221), () -> { })
        .create()
        .show();
    }

    protected CaloriesViewHolder injectDependencies(Context context) {
      ((ICook) context.getApplicationContext()).getAppComponent().inject(this);
      return this;
    }
  }
}
