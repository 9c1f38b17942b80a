/*
 * Epoxy header row above a recipe's dishes or comments. Type picks the title and the "more" label,
 * and count fills that label and decides whether it shows. bind passes the attributes to populate,
 * which caches context, recipe and type for onClickMore. A tap on "more" opens the dishes or
 * comments screen with the recipe passed as JSON and by id.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.gson.Gson;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.CommentsActivity;
import com.dalnorix.icook.activities.DishesActivity;
import com.dalnorix.icook.models.Recipe;

@EpoxyModelClass
public class DiscussHeaderModel extends EpoxyModelWithHolder<DiscussHeaderModel.DiscussHeaderViewHolder> {
  public static final int DISH_HEADER = 0;
  public static final int COMMENT_HEADER = 1;

  @EpoxyAttribute Context context;
  @EpoxyAttribute Recipe recipe;
  @EpoxyAttribute int type;
  /**
   * Count is read only when the row is bound, so a new count shows after the next bind.
   */
  @EpoxyAttribute int count;

  public DiscussHeaderModel(Context context, Recipe recipe, int type, int count) {
    this.context = context;
    this.recipe = recipe;
    this.type = type;
    this.count = count;
  }

  @Override protected DiscussHeaderViewHolder createNewHolder() {
    return new DiscussHeaderViewHolder();
  }

  @Override public void bind(DiscussHeaderViewHolder holder) {
    holder.populate(context, recipe, type, count);
  }

  class DiscussHeaderViewHolder extends EpoxyHolder {

    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_more) TextView textMore;
    private Context context;
    private Recipe recipe;
    private int type;

    @Override
    @CallSuper
    protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    /**
     * The more-label strings are format patterns that take count. Any type other than the two
     * constants leaves both texts unchanged.
     */
    void populate(Context context, Recipe recipe, int type, int count) {
      this.context = context;
      this.recipe = recipe;
      this.type = type;
      switch (type){
        case DISH_HEADER:
          textTitle.setText(context.getString(R.string.text_dish));
          textMore.setText(String.format(context.getString(R.string.discuss_dish_more), count));
          break;
        case COMMENT_HEADER:
          textTitle.setText(context.getString(R.string.text_comment));
          textMore.setText(String.format(context.getString(R.string.discuss_comment_more), count));
          break;
      }
      // With count 0 the label is removed from layout rather than just hidden. Any nonzero count,
      // even a negative one, shows it.
      if(count!=0) {
        textMore.setVisibility(View.VISIBLE);
      } else {
        textMore.setVisibility(View.GONE);
      }
    }

    /**
     * The recipe must be non-null here, since both extras read it.
     */
    @OnClick(R.id.text_more) void onClickMore(View v) {
      Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
          .putExtra("recipe", new Gson().toJson(recipe))
          .putExtra("recipe_id", recipe.getId());
      // For any type other than the two constants no class is set. The intent is then started with
      // no component.
      switch (type){
        case DISH_HEADER:
          intent.setClass(context, DishesActivity.class);
          break;
        case COMMENT_HEADER:
          intent.setClass(context, CommentsActivity.class);
          break;
      }
      context.startActivity(intent);
    }
  }

  @Override protected int getDefaultLayout() {
    return R.layout.view_feedback_header;
  }

  /**
   * Only the field changes. The row shows the new count after Epoxy binds this model again.
   */
  public void modifyCounts(int count) {
    this.count = count;
  }
  /**
   * The header always claims three spans, whatever totalSpanCount is.
   */
  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return 3;
  }
}
