package app.homepage;

import android.view.View;

import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.models.StoryItem;
import com.dalnorix.icook.recipelist.HomepageController;

/**
 * kind picks one HomepageController handler, which receives controller, position, story, item and
 * the view. Kinds 0 to 12 are explicit; anything else goes to onModelBound$lambda$23.
 */
public final class StoryItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                // javaClass$lambda$12 here and onModelBound$lambda$12 in case 7 are different
                // methods despite the shared suffix.
                HomepageController.javaClass$lambda$12(controller, position, story, item, view);
                break;
            case 1:
                HomepageController.onModelBound$sub_sub_3arg(controller, position, story, item, view);
                break;
            case 2:
                HomepageController.onModelBound$lambda$14(controller, position, story, item, view);
                break;
            case 3:
                HomepageController.onModelBound$lambda$16(controller, position, story, item, view);
                break;
            case 4:
                HomepageController.onModelBound$lambda$20(controller, position, story, item, view);
                break;
            case 5:
                HomepageController.onModelBound$lambda$22(controller, position, story, item, view);
                break;
            case 6:
                HomepageController.onModelBound$lambda$11(controller, position, story, item, view);
                break;
            case 7:
                HomepageController.onModelBound$lambda$12(controller, position, story, item, view);
                break;
            case 8:
                HomepageController.onModelBound$sub_3arg(controller, position, story, item, view);
                break;
            case 9:
                HomepageController.onModelBound$lambda$18(controller, position, story, item, view);
                break;
            case 10:
                HomepageController.onModelBound$lambda$19(controller, position, story, item, view);
                break;
            case 11:
                HomepageController.onModelBound$lambda$10(controller, position, story, item, view);
                break;
            case 12:
                HomepageController.onModelBound$lambda$17(controller, position, story, item, view);
                break;
            default:
                HomepageController.onModelBound$lambda$23(controller, position, story, item, view);
                break;
        }
    }

    public final HomepageController controller;
    public final StoryItem item;
    public final int kind;
    public final Story story;
    public final int position;

    /**
     * position is captured at construction and passed unchanged on click, so it reflects the value
     * at creation, not the current adapter position.
     */
    public StoryItemClickListener(HomepageController controller_, int position_, Story story_, StoryItem item_, int kind_) {
        controller = controller_;
        position = position_;
        story = story_;
        item = item_;
        kind = kind_;
    }

}
