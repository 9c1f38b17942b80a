/*
 * Builds an Epoxy list for the home page from a list of stories, creating one view model per story
 * according to its type string and giving each model an id from the story's hashCode. Banner
 * stories get a model, but it is added only when iCook.vip is false, and a story whose type
 * matches none of the six cases adds nothing. The hero model is kept in a field so that
 * getModelSize and clearAllModels can measure and remove the models from the hero onward. Diffing
 * is turned on before any model is added, and one notifyModelsChanged at the end of the
 * constructor publishes the list.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.google.gson.Gson;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.view.models.BannerStoryModel_;
import com.dalnorix.icook.view.models.BrandStoryModel_;
import com.dalnorix.icook.view.models.HeroStoryModel_;
import com.dalnorix.icook.view.models.ListStoryModel_;
import com.dalnorix.icook.view.models.SelectionStoryModel_;
import com.dalnorix.icook.view.models.TagStoryModel_;

import java.util.ArrayList;

import timber.log.Timber;

public class HomePageAdapter extends EpoxyAdapter {
    private Context context;
    private ArrayList<Story> stories;
    /**
     * Holds the model of the last hero story met in the constructor; it stays null when there is
     * no hero story, and then getModelSize and clearAllModels fall back to other paths.
     */
    private HeroStoryModel_ heroStoryModel;

    public static final int VIEW_TYPE_HERO = 0;
    public static final int VIEW_TYPE_SELECTION = 1;
    public static final int VIEW_TYPE_LIST = 2;
    public static final int VIEW_TYPE_BRAND = 3;
    public static final int VIEW_TYPE_BANNER = 4;
    public static final int VIEW_TYPE_TAG = 5;

    public HomePageAdapter(Context context, ArrayList<Story> storyList) {
        this.context = context;
        stories = storyList;
        // Turned on before models are added so that the later notifyModelsChanged calls compute
        // changes against the previous set of models.
        enableDiffing();
        for (Story story : storyList) {
            // Logs each story at debug level, serialised to JSON with a new Gson instance per
            // story.
            Timber.d("Story type = %s, data_type = %s : %s", story.getType(), story.getDataType(), new Gson().toJson(story));
            switch (story.getType()) {
                case "hero_story":
                    heroStoryModel = new HeroStoryModel_(context, story).id(story.hashCode());
                    addModel(heroStoryModel);
                    break;
                case "selection_story":
                    addModel(new SelectionStoryModel_(context, story).id(story.hashCode()));
                    break;
                case "list_story":
                    addModel(new ListStoryModel_(context, story).id(story.hashCode()));
                    break;
                case "brand_story":
                    addModel(new BrandStoryModel_(context, story).id(story.hashCode()));
                    break;
                case "banner_story":
                    final BannerStoryModel_ bannerStoryModel = new BannerStoryModel_(context, story).id(story.hashCode());
                    // When VIP status is set, the banner model is built but never added, so VIP
                    // users get no banner rows.
                    if (!iCook.vip) addModel(bannerStoryModel);
                    break;
                case "tag_story":
                    addModel(new TagStoryModel_(context, story).id(story.hashCode()));
                    break;
            }
        }
        notifyModelsChanged();
    }

    /**
     * Maps the story at position in the stories list to one of the VIEW_TYPE constants by its type
     * string, and returns -1 for any other type.
     */
    public int getModelViewType(int position) {
        int type = -1;
        switch (stories.get(position).getType()) {
            case "hero_story":
                type = VIEW_TYPE_HERO;
                break;
            case "selection_story":
                type = VIEW_TYPE_SELECTION;
                break;
            case "list_story":
                type = VIEW_TYPE_LIST;
                break;
            case "brand_story":
                type = VIEW_TYPE_BRAND;
                break;
            case "banner_story":
                type = VIEW_TYPE_BANNER;
                break;
            case "tag_story":
                type = VIEW_TYPE_TAG;
                break;
        }
        return type;
    }

    /**
     * Counts the hero model plus every model after it. For example, with four models and the hero
     * second, the result is 2 + 1 = 3. Without a hero it returns the full model count.
     */
    public int getModelSize() {
        if (heroStoryModel == null) return this.models.size();
        return this.getAllModelsAfter(heroStoryModel).size() + 1;
    }

    @Override
    public void notifyModelsChanged() {
        super.notifyModelsChanged();
    }

    /**
     * Does nothing when there is no hero or no models. Otherwise it removes all models after the
     * hero and then the hero itself, keeps any models before it, and notifies once.
     */
    public void clearAllModels() {
        if (heroStoryModel != null && this.models.size() != 0) {
            this.removeAllAfterModel(heroStoryModel);
            this.removeModel(heroStoryModel);
            this.notifyModelsChanged();
        }
    }

}
