/*
 * Shows a story's items in a RecyclerView, using one of two row layouts chosen by the storyType
 * string rather than by position. Each bind fills the row's views and starts
 * ImpressionTrackerHelper with the story and item as extras. Clicks open the item's link through
 * HomePageActivity and log HomePageClickLog events through Puree. Holders keep the last bound
 * context, story and item in fields, so their click methods, wired by the ViewBinding classes, act
 * on whatever row they currently show.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cookpad.puree.Puree;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.HomePageActivity;
import com.dalnorix.icook.models.Item;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.util.HomePageClickLog;
import com.dalnorix.icook.utils.FrescoUtils;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import java.util.ArrayList;

public class ListStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Story story;
    private ArrayList<Item> items;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime, it decides both the layout and the holder class for every
     * row.
     */
    private String storyType;

    public ListStoryAdapter(Context context, Story story, ArrayList<Item> items, String storyType) {
        this.context = context;
        this.story = story;
        // getItemCount and onBindViewHolder read the list returned by sanitizeList.
        this.items = ICookUtils.sanitizeList(items);
        this.storyType = storyType;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every viewType gets the same layout. A null storyType throws NullPointerException in the
        // String switch, and any value other than the two cases returns null.
        switch (storyType) {
            case "list_story":
                view = inflater.inflate(R.layout.item_list_item, parent, false);
                return new ListItemViewHolder(view);
            case "brand_story":
                view = inflater.inflate(R.layout.item_brand_item, parent, false);
                return new BrandItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast must match what onCreateViewHolder made from the same storyType; for other
        // values nothing is bound.
        switch (storyType) {
            case "list_story":
                ((ListItemViewHolder) holder).bind(context, story, items.get(position));
                break;
            case "brand_story":
                ((BrandItemViewHolder) holder).bind(context, story, items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_title)
        SimpleDraweeView imgTitle;
        @BindView(R.id.txt_title)
        TextView textTitle;

        private Context context;
        private Item item;
        private Story story;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every rebind, so a row scrolled back into view starts the tracking service again
         * with the same story and item.
         */
        void bind(Context context, Story story, Item item) {
            this.context = context;
            this.story = story;
            this.item = item;

            textTitle.setText(item.getTitle());
            FrescoUtils.INSTANCE.loadImage(imgTitle, item.getCoverUrl());

            Intent intent = new Intent(context, ImpressionTrackerHelper.class);
            intent.putExtra("story", story);
            intent.putExtra("item", item);
            context.startService(intent);
        }

        @OnClick(R.id.layout_list_item)
        void onClickListItem(View view) {
            // context must be a HomePageActivity, or the cast throws ClassCastException.
            ICookUtils.openLink((HomePageActivity) context, item.getLink());
            // Clicks on items without a story item id open the link but log nothing. For a story
            // whose getType returns "list_story", the event name is "Homepage list_story Click".
            if (item.getStoryItemId() != null) {
                Puree.send(new HomePageClickLog(story.getStoryId(), item.getStoryItemId(), story.getPlacementId(), "homepage", ("Homepage " + story.getType() + " Click"), null, item.getUuid()));
            }
        }
    }

    static class BrandItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView textTitle;

        private Item item;
        private Story story;
        private Context context;

        public BrandItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Starts the same tracking service as the list holder, with only the title set on the row.
         */
        void bind(Context context, Story story, Item item) {
            this.context = context;
            this.story = story;
            this.item = item;

            textTitle.setText(item.getTitle());
            Intent intent = new Intent(context, ImpressionTrackerHelper.class);
            intent.putExtra("story", story);
            intent.putExtra("item", item);
            context.startService(intent);
        }

        @OnClick(R.id.layout_brand_item)
        void onClickBrandItem(View view) {
            ICookUtils.openLink((HomePageActivity) context, item.getLink());
            // brand items have no story item id
            Puree.send(new HomePageClickLog(story.getStoryId(), -1, story.getPlacementId(), "homepage", ("Homepage " + story.getType() + " Click"), null, item.getUuid()));
        }
    }
}
