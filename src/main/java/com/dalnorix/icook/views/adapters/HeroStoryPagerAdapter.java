/*
 * Pages through a story's items in a pager; each page shows an item's cover, title and subtitle
 * and opens the item's link when tapped. Page views are inflated once in the constructor and kept
 * for the adapter's lifetime, so instantiateItem only rebinds and attaches them and destroyItem
 * only detaches them. The first time each position is shown, an ImpressionTrackerHelper service is
 * started for that story and item. A tap also sends a click log when the item has a story item id.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cookpad.puree.Puree;
import com.facebook.drawee.view.DraweeView;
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

public class HeroStoryPagerAdapter extends PagerAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<Item> items;
  private ArrayList<View> views = new ArrayList();
  private ArrayList<Boolean> impressionFlags = new ArrayList();
  private Story story;

  public HeroStoryPagerAdapter(Context context, Story story, ArrayList<Item> item) {
    this.story = story;
    // Items are filtered, but the views and impression flags below are created one per entry of
    // the unfiltered list and indexed by position in the filtered one.
    this.items = ICookUtils.filterItems(item);
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    for (int i = 0; i < item.size(); i++) {
      views.add(inflater.inflate(R.layout.item_home_hero_story_pager, null));
      impressionFlags.add(true);
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    // The object returned for each page is the page view itself, so an identity comparison is
    // enough.
    return arg0 == arg1;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewGroup view = (ViewGroup) views.get(position);
    Item item = items.get(position);
    Boolean impressionFlag = impressionFlags.get(position);
    SimpleDraweeView drawee_img = (SimpleDraweeView) view.findViewById(R.id.img_cover);
    FrescoUtils.INSTANCE.loadImage((DraweeView) drawee_img, item.getCoverUrl());
    TextView text_subtitle = (TextView) view.findViewById(R.id.text_subtitle);
    text_subtitle.setText(item.getSubtitle());
    TextView title = (TextView) view.findViewById(R.id.text_title);
    title.setText(item.getTitle());

    view.findViewById(R.id.layout_hero_item).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The context is cast to HomePageActivity, so the adapter must be created from one.
        ICookUtils.openLink((HomePageActivity)context, item.getLink());
        if (item.getStoryItemId() != null) {
          Puree.send(
            new HomePageClickLog(
              story.getStoryId(),
              item.getStoryItemId(),
              story.getPlacementId(),
              "homepage",
              "Homepage " + story.getType() + " Click",
              null, item.getUuid()));
        }
      }
    });

    container.addView(views.get(position));

    // Clearing the flag after starting the service means a page swiped away and back does not
    // count a second impression.
    if (impressionFlag) {
      Intent i = new Intent(this.context, ImpressionTrackerHelper.class);
      i.putExtra("story", this.story);
      i.putExtra("item", item);
      this.context.startService(i);
      impressionFlags.set(position, false);
    }

    return views.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The view stays in the list so it can be reused when the page is instantiated again.
    container.removeView(views.get(position));
  }
}
