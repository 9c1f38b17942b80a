/*
 * Epoxy row that shows a story as a titled vertical list. Epoxy creates a BrandStoryViewHolder,
 * and ButterKnife fills its view fields in bindView. Bind passes the model's context and story to
 * bindData, and unbind removes the inner adapter. Every bind and unbind overload casts its holder,
 * so only BrandStoryViewHolder instances may be passed.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.views.adapters.ListStoryAdapter;

public class BrandStoryModel extends EpoxyModelWithHolder{

  /**
   * bindData always calls methods on context, and calls story.getItems whenever the list view
   * exists, so neither value may be null at bind time.
   */
  Context context;
  Story story;

  @Override
  protected EpoxyHolder createNewHolder() {
    return createViewHolder();
  }

  protected BrandStoryViewHolder createViewHolder() {
    return new BrandStoryViewHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return 2131427478;
  }

  public void bindViewHolder(BrandStoryViewHolder holder) {
    holder.bindData(context, story);
  }

  @Override
  public void bind(EpoxyHolder holder) {
    bindViewHolder((BrandStoryViewHolder) holder);
  }

  @Override
  public void bind(Object holder) {
    bindViewHolder((BrandStoryViewHolder) holder);
  }

  public void unbindViewHolder(BrandStoryViewHolder holder) {
    holder.clearAdapter();
  }

  @Override
  public void unbind(EpoxyHolder holder) {
    unbindViewHolder((BrandStoryViewHolder) holder);
  }

  @Override
  public void unbind(Object holder) {
    unbindViewHolder((BrandStoryViewHolder) holder);
  }

  static class BrandStoryViewHolder extends EpoxyHolder {
    @BindView(R.id.item_text_title) TextView textTitle;
    @BindView(R.id.img_more) TextView imgMore;
    @BindView(R.id.inside_recyclerView) RecyclerView recyclerView;

    private Context context;
    private Story story;
    private DividerItemDecoration divider;

    @Override
    protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    void bindData(Context context, Story story) {
      this.context = context;
      this.story = story;
      textTitle.setText(context.getResources().getString(2131624350));
      if (recyclerView != null) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The previous decoration is removed before the new one is added. Without this, each
        // rebind of a recycled holder would stack another divider.
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(),
          layoutManager.getOrientation());
        decoration.setDrawable(context.getResources().getDrawable(2131230962));
        if (divider != null) {
          recyclerView.removeItemDecoration(divider);
        }
        recyclerView.addItemDecoration(decoration);
        divider = decoration;
        // Every bind builds a new adapter from the story, its items and its type, replacing any
        // earlier adapter.
        ListStoryAdapter adapter = new ListStoryAdapter(context, story, story.getItems(), story.getType());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }

      // Hand the story to the impression tracking service
      Intent intent = new Intent(context, ImpressionTrackerHelper.class);
      intent.putExtra("story", story);
      context.startService(intent);
    }
    /**
     * Runs on unbind, so the recycled row no longer holds the previous story's adapter.
     */
    void clearAdapter() {
      recyclerView.setAdapter(null);
    }
  }
}
