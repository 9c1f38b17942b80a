/*
 * Renders one home page selection story as a row with a title, a more button that opens the
 * story's link, an avatar or VIP icon, and a horizontal list of the story's items. bind passes the
 * model's context and story to the holder's populate. populate fills the views, installs a new
 * SelectionAdapter, logs a Firebase view_item event for VIP stories, and starts the
 * ImpressionTrackerHelper service with the story as JSON. unbind detaches that adapter, and a more
 * button click later uses the context and story the holder kept.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.HomePageActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.utils.iCookUtils;
import com.dalnorix.icook.views.adapters.SelectionAdapter;

@EpoxyModelClass
public class SelectionStoryModel extends EpoxyModelWithHolder<SelectionStoryModel.SelectionStoryViewHolder> {
  /**
   * Both attributes are set at construction and handed to the holder on every bind.
   */
  @EpoxyAttribute Context context;
  @EpoxyAttribute Story story;

  public SelectionStoryModel(Context context, Story story) {
    this.context = context;
    this.story = story;
  }

  @Override
  protected SelectionStoryViewHolder createNewHolder() {
    return new SelectionStoryViewHolder();
  }

  @Override
  public void bind(SelectionStoryViewHolder holder) {
    holder.populate(context, story);
  }

  @Override
  public void unbind(SelectionStoryViewHolder holder) {
    // Removing the adapter when the row is unbound lets the inner list drop its items before the
    // holder is reused.
    holder.clearAdapter();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.homepage_selection;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return super.getSpanSize(totalSpanCount, position, itemCount);
  }

  static class SelectionStoryViewHolder extends EpoxyHolder {
    @BindView(R.id.img_user) SimpleDraweeView imgTitle;
    @BindView(R.id.img_vip) SimpleDraweeView imgVIP;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.more_button) TextView imgMore;
    @BindView(R.id.inside_recyclerView) RecyclerView recyclerView;
    /**
     * Remembered from the last populate so onClickMore can reach them; both are null until
     * populate runs.
     */
    private Context context;
    private Story story;

    @CallSuper
    @Override
    protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    void populate(Context context, Story story) {
      this.context = context;
      this.story = story;

      // A titled story shows either fixed campaign strings, when its data type is "campaign", or
      // its own title; getDataType() must be non-null here because equals is called on it.
      if (!TextUtils.isEmpty(story.getTitle())) {
        if (story.getDataType().equals("campaign")) {
          textTitle.setText(context.getString(R.string.home_selection_campaign_title));
          imgMore.setText(R.string.home_selection_campaign_more);
        } else {
          textTitle.setText(story.getTitle());
          imgMore.setText(context.getString(R.string.home_selection_more));
        }
      } else {
        // Untitled stories are blanked first so a reused holder shows no stale text. Only the
        // latest_recipe type fills the text again, and for that type the story's link is
        // overwritten with a fixed address that onClickMore later opens.
        textTitle.setText("");
        imgMore.setText("");
        if (story.getDataType().equals("latest_recipe")) {
          textTitle.setText(context.getResources().getString(R.string.home_latest_recipes));
          imgMore.setText(context.getString(R.string.home_selection_more));
          this.story.setLink("https://recipes.example/recipes/latest");
        }
      }

      // A new LinearLayoutManager and adapter are set on every populate, so a recycled holder
      // never keeps the previous story's items.
      if (recyclerView != null) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        SelectionAdapter adapter =
            new SelectionAdapter(context, story, story.getItems(), story.getDataType(), story.getIsVip());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }

      // VIP stories swap the avatar for the VIP icon and report a view_item event; the casts need
      // a HomePageActivity context whose application is an iCook, or a ClassCastException is
      // thrown.
      if (story.getIsVip()) {
        imgTitle.setVisibility(View.GONE);
        imgVIP.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        bundle.putInt("attribute_item_id", story.getStoryId());
        bundle.putString("item_name", "Homepage");
        bundle.putString("item_category", "Content");
        ((iCook) ((HomePageActivity) context).getApplication()).sendFirebase("view_item", bundle);
      } else {
        imgTitle.setVisibility(View.VISIBLE);
        imgVIP.setVisibility(View.GONE);
      }

      // Every populate, including a rebind of the same story, starts ImpressionTrackerHelper with
      // the whole story serialized by Gson under the "story" extra.
      Intent i = new Intent(context, ImpressionTrackerHelper.class);
      i.putExtra("story", new Gson().toJson(story));
      context.startService(i);
    }

    void clearAdapter() {
      recyclerView.setAdapter(null);
    }

    /**
     * Opens whatever link populate left on the story, including the replaced one for latest_recipe
     * stories; the context must be a HomePageActivity.
     */
    @OnClick(R.id.more_button) void onClickMore(View view) {
      iCookUtils.lauchUrl((HomePageActivity) context, story.getLink());
    }
  }
}
