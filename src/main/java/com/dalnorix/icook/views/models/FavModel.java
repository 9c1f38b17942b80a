/*
 * Shows one favorite recipe as a list item and handles taps on it. The item displays the title,
 * author, favorite and dish counts, a VIP badge and a cover image. j() creates a FavViewHolder and
 * injects its analyticsDaemon and prefDaemon through the application's component. a(holder) then
 * passes the model's context and recipe to bindData. The holder keeps both values for its
 * handlers: upload hands the recipe to the activity's upload handler, a tap opens the recipe
 * screen or a VIP dialog, and a long press sends the recipe to the activity. The context is cast
 * to FavTabActivity in those handlers and for VIP recipes in bindData, so it must be one.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.fav.FavTabActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;
import com.dalnorix.icook.vip.VIPDialogFragment;

import javax.inject.Inject;

public class FavModel extends EpoxyModelWithHolder<FavModel.FavViewHolder> {

  /**
   * Set through FavModel_.setContext and handed to the holder at bind time, where it is cast and
   * used to start activities.
   */
  Context context;

  Recipe recipe;

  @Override
  protected FavViewHolder j() {
    // Injection happens here, when the holder is created, so analyticsDaemon and prefDaemon are
    // set before onClickItem can read them.
    return new FavModel.FavViewHolder().inject(context);
  }

  @Override
  public void a(FavModel.FavViewHolder holder) {
    // Each bind replaces the context and recipe stored in the holder.
    holder.bindData(context, recipe);
  }

  @Override
  public void b(FavModel.FavViewHolder holder) {
    super.b(holder);
  }

  // Layout resource of the item
  @Override
  protected int d() {
    return 2131427441;
  }

  /**
   * This is an inner, non-static class, so each holder also holds a reference to the FavModel that
   * created it.
   */
  public class FavViewHolder extends InjectEpoxyHolder<FavViewHolder> {
    @BindView(R.id.img_title)
    SimpleDraweeView imageView;

    @BindView(R.id.txt_title)
    TextView titleView;

    @BindView(R.id.btn_upload)
    ImageView buttonUpload;

    @BindView(R.id.text_author)
    TextView textAuthor;

    @BindView(R.id.text_fav)
    TextView textFavorite;

    @BindView(R.id.text_dish)
    TextView textDish;

    @BindView(R.id.vip_badge)
    ImageView vip_badge;

    /**
     * Filled by inject(context), not by ButterKnife. Only onClickItem reads these.
     */
    @Inject
    AnalyticsDaemon analyticsDaemon;
    @Inject
    PrefDaemon prefDaemon;
    private Recipe recipe;
    private Context context;

    /**
     * recipe and its user must be non-null. Each call overwrites the stored recipe and context, so
     * the handlers act on the most recently bound recipe.
     */
    void bindData(Context context, Recipe recipe) {
      this.recipe = recipe;
      this.context = context;
      titleView.setText(recipe.getName());
      textAuthor.setText(recipe.getUser().getNickname());
      textFavorite.setText(ICookUtils.formatCount(recipe.getFavoritesCount()));
      textDish.setText(ICookUtils.formatCount(recipe.getDishesCount()));

      // A VIP recipe shows the badge and notifies the activity on every bind. Other recipes hide
      // the badge with GONE, so it takes no space in the layout.
      if (recipe.getVIP()) {
        vip_badge.setVisibility(View.VISIBLE);
        ((FavTabActivity) context).onVipRecipeBound();
      } else {
        vip_badge.setVisibility(View.GONE);
      }

      // With no cover, the image is cleared.
      if (recipe.getCover() != null) {
        String mediumURL = recipe.getCover().getMediumURL();
        FrescoUtils.Companion.loadImage((DraweeView) imageView, mediumURL);
      } else {
        // The Uri cast selects the Uri overload for the null argument, clearing any image left
        // from an earlier recipe in a reused view.
        imageView.setImageURI((Uri) null);
      }
    }

    /**
     * Acts on the recipe and context saved by the last bindData.
     */
    @OnClick(R.id.btn_upload)
    void onClickUpload(View view) {
      ((FavTabActivity)context).uploadHandler.upload(recipe);
    }

    @OnClick(R.id.fav_item)
    void onClickItem(View view) {
      // A non-VIP recipe always opens the recipe screen. A VIP recipe opens it only when
      // prefDaemon.isVip() is true, and otherwise shows the VIP dialog.
      if (recipe.getVIP()) {
        // The bundle adds the recipe's id and the type "recipe" to what
        // analyticsDaemon.createBundle returns, and is passed to the dialog.
        Bundle viewLogData = analyticsDaemon.createBundle(6L);
        viewLogData.putString("collectable_id", recipe.getId().toString());
        viewLogData.putString("collectable_type", "recipe");
        if (!prefDaemon.isVip()) {
          // The context must be an AppCompatActivity to reach its support fragment manager.
          VIPDialogFragment.newInstance(3, viewLogData)
              .show(((AppCompatActivity) context).getSupportFragmentManager(), "VIP_EXCLUSIVE");
        } else {
          // Both branches build the same intent: recipe name and id as extras, with no transition
          // animation.
          Intent intent = new Intent()
              .setClass(context, RecipeTabPagerActivity.class)
              .putExtra("recipe_name", recipe.getName())
              .putExtra("recipe_id", recipe.getId())
              .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
          context.startActivity(intent);
        }
      } else {
        Intent intent = new Intent()
            .setClass(context, RecipeTabPagerActivity.class)
            .putExtra("recipe_name", recipe.getName())
            .putExtra("recipe_id", recipe.getId())
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
      }
    }

    @OnLongClick
    boolean onLongClickItem(View view) {
      Bundle data = new Bundle();
      // The id is sent as a string. String.valueOf writes "null" if getId returns null.
      data.putString("recipeId", String.valueOf(recipe.getId()));
      data.putString("name", recipe.getName());
      ((FavTabActivity)context).onRecipeLongClicked(data);
      // Returning true marks the long press as handled.
      return true;
    }

    /**
     * The application object must be ICook. The method returns this so j() can construct and
     * inject in one expression.
     */
    protected FavViewHolder inject(Context context) {
      ((ICook) context.getApplicationContext())
          .getComponent()
          .inject(this);
      return this;
    }

    @Override
    protected void a(View itemView) {
      // Runs ButterKnife on the item view, filling the @BindView fields and attaching the @OnClick
      // and @OnLongClick handlers.
      ButterKnife.bind(this, itemView);
    }
  }
}
