/*
 * Renders a story as a titled group of tappable tags plus an optional group of sponsored tags, and
 * reports impressions and clicks for them. The model holds the story and context assigned to it,
 * creates a TagStoryViewHolder, and passes both values to that holder's bindData. bindData fills
 * the tag groups from the story's items and keywords and starts ImpressionTrackerHelper for every
 * shown tag. Each tap opens SearchResultActivity with the tag text as the query and sends a
 * HomePageClickLog.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cookpad.puree.Puree;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchResultActivity;
import com.dalnorix.icook.models.Item;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.util.HomePageClickLog;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import timber.log.Timber;

public class TagStoryModel extends EpoxyModelWithHolder<TagStoryModel.TagStoryViewHolder> {

	/**
	 * Set through TagStoryModel_.setStory and setContext; bindData dereferences both, so they must
	 * be non-null before binding.
	 */
	Story story;
	Context context;

	@Override
	protected TagStoryViewHolder j() {
		return new TagStoryViewHolder();
	}

	@Override
	public void a(TagStoryViewHolder holder) {
		holder.bindData(context, story);
	}

	// layout resource id
	@Override
	protected int d() {
		return 2131427487;
	}

	static class TagStoryViewHolder extends EpoxyHolder {


		@BindView(R.id.tag_group)
		TagGroup tagGroup;
		@BindView(R.id.tag_group_sponsor)
		TagGroup tagGroupSponsor;
		@BindView(R.id.text_title)
		TextView textTitle;
		@BindView(R.id.tag_sponsor_layout)
		RelativeLayout sponsorLayout;

		private Story story;
		private Context context;

		@Override
		protected void a(View itemView) {
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Precondition: story.getItems() and story.getKeywords() must be non-null lists. Example:
		 * 3 items and 2 keywords start the tracking service 3 + 2 + 1 = 6 times, while 3 items and
		 * no keywords start it 3 times and hide the sponsor row.
		 */
		void bindData(Context context, Story story) {
			this.context = context;
			this.story = story;
			// title string resource id
			textTitle.setText(context.getResources().getString(2131624352));
			List<String> tags = new ArrayList<>();
			for (Item item : story.getItems()) {
				tags.add(item.getTitle());
				Timber.a("Tag = %s", item.getTitle());

				Intent serviceIntent = new Intent(context, ImpressionTrackerHelper.class);
				serviceIntent.putExtra("story", story);
				serviceIntent.putExtra("item", item);
				context.startService(serviceIntent);
			}

			tagGroup.setTags(tags);
			// The listener captures the context and story passed to this call. If getType()
			// returns "tag", the event name is "Homepage tag Click". The last log field is null
			// here, where the sponsor listener sends a keyword uuid.
			tagGroup.setOnTagClickListener(tag -> {
				Intent intent = new Intent();
				intent.putExtra("recipeQuery", tag);
				intent.putExtra("isFromHomePage", true);
				context.startActivity(intent.setClass(context, SearchResultActivity.class));

				Puree.send(new HomePageClickLog(
						story.getStoryId(),
						-1,
						story.getPlacementId(),
						"homepage",
						"Homepage " + story.getType() + " Click",
						tag,
						null));
			});

			// The else branch hides both sponsor views again, which matters when a reused holder
			// showed sponsors for an earlier story.
			if (!story.getKeywords().isEmpty()) {
				tagGroupSponsor.setVisibility(View.VISIBLE);
				sponsorLayout.setVisibility(View.VISIBLE);

				List<String> tagSponsorGroup = new ArrayList<>();
				for (Item item : story.getKeywords()) {
					tagSponsorGroup.add(item.getTitle());
					Timber.a("Sponsor Tag = %s", item.getTitle());

					Intent serviceIntent = new Intent(context, ImpressionTrackerHelper.class);
					serviceIntent.putExtra("story", story);
					serviceIntent.putExtra("item", item);
					context.startService(serviceIntent);
				}

				tagGroupSponsor.setTags(tagSponsorGroup);
				tagGroupSponsor.setOnTagClickListener(tag -> {
					Intent intent = new Intent();
					intent.putExtra("recipeQuery", tag);
					intent.putExtra("isFromHomePage", true);
					context.startActivity(intent.setClass(context, SearchResultActivity.class));

					// Logs the first keyword whose title equals the tapped text, so with duplicate
					// titles only the first is logged. With no match the search still opens, but
					// nothing is sent.
					for (Item item : story.getKeywords()) {
						if (item.getTitle().equals(tag)) {
							Puree.send(new HomePageClickLog(
									story.getStoryId(),
									-1,
									story.getPlacementId(),
									"homepage",
									"Homepage " + story.getType() + " Click",
									tag,
									item.getUuid()));
							break;
						}
					}
				});

				Intent serviceIntent = new Intent(context, ImpressionTrackerHelper.class);
				serviceIntent.putExtra("story", story);
				context.startService(serviceIntent);

			} else {
				tagGroupSponsor.setVisibility(View.GONE);
				sponsorLayout.setVisibility(View.GONE);
			}
		}
	}
}
