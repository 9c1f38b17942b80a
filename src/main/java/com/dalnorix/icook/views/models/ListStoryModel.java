/*
 * Shows one story as a block with an optional header above a vertical inner list of the story's
 * items. bind passes the context and story to the holder's bindData. bindData fills the title,
 * builds a new ListStoryAdapter over the items, shows the more button only when there is a link,
 * and starts ImpressionTrackerHelper as a service with the story. unbind drops the inner adapter,
 * so a recycled holder does not keep the old story's adapter. Tapping more opens the story's link.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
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

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.HomePageActivity;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.views.adapters.ListStoryAdapter;

public class ListStoryModel extends EpoxyModelWithHolder<ListStoryModel.ListStoryViewHolder> {
    Context context;
    Story story;


    @Override
    public void bind(ListStoryViewHolder holder) {
        holder.bindData(context, story);
    }

    @Override
    public void unbind(ListStoryViewHolder holder) {
        holder.clearAdapter();
    }

    @Override
    protected ListStoryViewHolder createNewHolder() {
        return new ListStoryViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return 2131427482;
    }

    static class ListStoryViewHolder extends EpoxyHolder {
        @BindView(R.id.inside_recyclerView) RecyclerView  recyclerView;
        @BindView(R.id.view_header) RelativeLayout  headerLayout;
        @BindView(R.id.tv_story_title) TextView  textTitle;
        @BindView(R.id.btn_more) TextView  imgMore;
        @BindView(R.id.topSpacing) View topSpacing;

        private Context context;
        private Story story;
        private DividerItemDecoration dividerItemDecoration;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void bindData(Context context, Story story) {
            this.context = context;
            this.story = story;
            // An empty or null title hides both the header and the top spacing, so the block
            // starts directly with its items.
            if (!TextUtils.isEmpty(story.getTitle())) {
                this.textTitle.setText(story.getTitle());
                this.headerLayout.setVisibility(View.VISIBLE);
                this.topSpacing.setVisibility(View.VISIBLE);
            } else {
                this.headerLayout.setVisibility(View.GONE);
                this.topSpacing.setVisibility(View.GONE);
            }
            // The layout manager and adapter are created anew on every bind from this story's
            // items and type; the divider is added once per holder.
            if (this.recyclerView != null) {
                // The manager is vertical, and the divider below takes its orientation from it.
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(horizontalLayoutManager);
                ListStoryAdapter storyAdapter = new ListStoryAdapter(context, story, story.getItems(), story.getType());
                // The decoration is added only while dividerItemDecoration is still null, so
                // rebinding the same holder does not stack extra dividers.
                if (dividerItemDecoration == null) {
                    dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                            horizontalLayoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(context.getResources().getDrawable(2131230963));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                }
                recyclerView.setAdapter(storyAdapter);
                storyAdapter.notifyDataSetChanged();
            }

            if (!TextUtils.isEmpty(story.getLink())) {
                this.imgMore.setVisibility(View.VISIBLE);
            } else {
                this.imgMore.setVisibility(View.GONE);
            }

            // The service is started again on every bind, so a story that scrolls back into view
            // is sent once more.
            Intent intent = new Intent(context, ImpressionTrackerHelper.class);
            intent.putExtra("story", story);
            context.startService(intent);
        }

        void clearAdapter(){
            // Called from the model's unbind; the next bindData sets a fresh adapter.
            this.recyclerView.setAdapter(null);
        }

        @OnClick(R.id.btn_more)
        void onClickMore(View view) {
            // The bound context must be a HomePageActivity for this cast to succeed.
            ICookUtils.openLink((HomePageActivity) context, story.getLink());
        }

    }
}
