/*
 * Renders one home-page story block in an Epoxy list. The model holds a Story and a Context and
 * passes both to populate on each bind. populate shows or hides the title header, builds a
 * vertical inner RecyclerView over the story's items, shows the more button only when a link
 * exists, and starts the impression-tracking service. unbind detaches the inner adapter, and a
 * click on the more button opens the story's link.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.dalnorix.icook.activities.HomePageActivity;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.utils.iCookUtils;
import com.dalnorix.icook.views.adapters.ListStoryAdapter;

@EpoxyModelClass
public class ListStoryModel extends EpoxyModelWithHolder<ListStoryModel.ListStoryViewHolder> {
  @EpoxyAttribute Story story;
  @EpoxyAttribute Context context;

  public ListStoryModel(Context context, Story story) {
    this.story = story;
    this.context = context;
  }

  @Override protected ListStoryViewHolder createNewHolder() {
    return new ListStoryViewHolder();
  }

  /**
   * A holder may be reused for another story, so populate sets visibility in both branches instead
   * of assuming fresh views.
   */
  @Override public void bind(ListStoryViewHolder holder) {
    holder.populate(context, story);
  }

  /**
   * Drops the inner adapter so a recycled holder keeps none of this story's data until the next
   * populate installs a new adapter.
   */
  @Override public void unbind(ListStoryViewHolder holder) {
    holder.clearAdapter();
  }

  @Override protected @LayoutRes int getDefaultLayout() {
    return R.layout.homepage_list;
  }

  @Override public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return super.getSpanSize(totalSpanCount, position, itemCount);
  }

  static class ListStoryViewHolder extends EpoxyHolder {
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.more_button) TextView imgMore;
    @BindView(R.id.inside_recyclerView) RecyclerView recyclerView;
    @BindView(R.id.view_header) RelativeLayout headerLayout;
    private Context context;
    private Story story;
    /**
     * Remembers the decoration from the last populate so a reused holder can remove it before
     * adding a new one; otherwise dividers would accumulate with each rebind.
     */
    private DividerItemDecoration divider;

    @CallSuper @Override protected void bindView(View view) {
      ButterKnife.bind(this, view);
    }

    void populate(Context context, Story story) {

      this.context = context;
      this.story = story;
      // A null or empty title hides the whole header instead of showing a blank bar.
      if (!TextUtils.isEmpty(story.getTitle())) {
        textTitle.setText(story.getTitle());
        headerLayout.setVisibility(View.VISIBLE);
      } else {
        headerLayout.setVisibility(View.GONE);
      }
      /**
       * inside recycler view
       */
      if (recyclerView != null) {
        LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // set inside recycler view
        ListStoryAdapter adapter = new ListStoryAdapter(context, story, story.getItems(), story.getType());

        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());

        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.home_list_divider));

        if (divider != null) {
          recyclerView.removeItemDecoration(divider);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        divider = dividerItemDecoration;

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }

      /*
       * if Link is not empty then show the button
       */
      if (!TextUtils.isEmpty(story.getLink())) {
        imgMore.setVisibility(View.VISIBLE);
      } else {
        imgMore.setVisibility(View.GONE);
      }

      // Runs on every populate, including when the same story is bound again after scrolling, and
      // sends the full story as JSON under the key story.
      Intent intent = new Intent(context, ImpressionTrackerHelper.class);
      intent.putExtra("story", new Gson().toJson(story));
      context.startService(intent);
    }

    void clearAdapter() {
      recyclerView.setAdapter(null);
    }

    /**
     * The cast requires the bound context to be a HomePageActivity, or the click throws
     * ClassCastException.
     */
    @OnClick(R.id.more_button) void onClickMore(View view) {
      iCookUtils.lauchUrl((HomePageActivity) context, story.getLink());
    }
  }
}
