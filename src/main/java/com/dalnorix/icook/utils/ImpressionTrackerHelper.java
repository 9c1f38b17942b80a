/*
 * Logs a homepage impression the first time a story or item is seen: each intent carries a
 * Gson-encoded story and optionally an item, and a new sighting sends a HomePageClickLog through
 * Puree. The seen sets belong to the application object, so deduplication outlasts each service
 * instance.
 */
package com.dalnorix.icook.utils;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.cookpad.puree.Puree;
import com.google.gson.Gson;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Item;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.util.HomePageClickLog;

import java.util.HashSet;

public class ImpressionTrackerHelper extends IntentService {

    private HashSet<Story> seenStories = new HashSet<>();
    private HashSet<Item> seenItems = new HashSet<>();

    public ImpressionTrackerHelper() {
        super("ImpressionTracker");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Swaps the empty field-initialised sets for the application's, since an IntentService is
        // destroyed once its queue empties.
        seenStories = ((iCook) getApplication()).storySet;
        seenItems = ((iCook) getApplication()).itemSet;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();

            Story story = new Gson().fromJson(bundle.getString("story"), Story.class);
            // An item extra selects an item impression; otherwise the story itself is logged.
            if (bundle.getString("item", null) != null) {
                logItemImpression(story, new Gson().fromJson(bundle.getString("item"), Item.class));
            } else {
                logStoryImpression(story);
            }
        }
    }

    private void logStoryImpression(Story story) {
        int size = seenStories.size();
        seenStories.add(story);
        // Size grows only if the story was new: 3 before and still 3 after a repeat means nothing
        // is sent.
        if (size != seenStories.size()) {
            Puree.send(new HomePageClickLog(story.getStoryId(), -1, story.getPlacementId(),
                    "homepage", "Homepage " + story.getType() + " Impression", null, null));
        }
    }

    private void logItemImpression(Story story, Item item) {
        int size = seenItems.size();
        seenItems.add(item);
        if (size != seenItems.size()) {
            // Tag stories report the item title and UUID with -1 as story item ID; other stories
            // use the item's story item ID when present, else -1.
            if (story.getType().equals("tag_story")) {
                Puree.send(new HomePageClickLog(story.getStoryId(), -1, story.getPlacementId(),
                        "homepage",  "Homepage " + story.getType() + " Impression", item.getTitle(), item.getUuid()));
            } else if (item.getStoryItemId() != null) {
                Puree.send(new HomePageClickLog(story.getStoryId(), item.getStoryItemId(), story.getPlacementId(),
                        "homepage",  "Homepage " + story.getType() + " Impression", null, item.getUuid()));
            } else {
                Puree.send(new HomePageClickLog(story.getStoryId(), -1, story.getPlacementId(),
                        "homepage", "Homepage " + story.getType() + " Impression", null, item.getUuid()));
            }
        }
    }
}
