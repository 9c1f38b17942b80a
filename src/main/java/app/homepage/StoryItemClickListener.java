/*
 * Forwards an item click inside a homepage story to a static HomepageController handler. The
 * handler receives the captured controller, position, story and item, plus the clicked view. kind
 * selects the carousel or layout variant. Numbering runs one ahead of StoryClickListener's save
 * kinds, because kind 0 here is the small carousel, which StoryClickListener has no case for.
 */
package app.homepage;

import android.view.View;

import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.models.StoryItem;
import com.dalnorix.icook.recipelist.HomepageController;

/**
 * kind picks one HomepageController handler, which receives controller, position, story, item and
 * the view. Kinds 0 to 12 are explicit; anything else goes to onTertiary8x10ItemClick.
 */
public final class StoryItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // For example, kind 2 calls onPrimary16x9ItemClick, and kind 13 or any negative value
        // calls onTertiary8x10ItemClick.
        switch(kind) {
            case 0:
                HomepageController.onSmallCarouselItemClick(controller, position, story, item, view);
                break;
            case 1:
                HomepageController.onMediumCarouselItemClick(controller, position, story, item, view);
                break;
            case 2:
                HomepageController.onPrimary16x9ItemClick(controller, position, story, item, view);
                break;
            case 3:
                HomepageController.onPrimary3x2ItemClick(controller, position, story, item, view);
                break;
            case 4:
                HomepageController.onPrimary1x1ItemClick(controller, position, story, item, view);
                break;
            case 5:
                HomepageController.onPrimary8x10ItemClick(controller, position, story, item, view);
                break;
            case 6:
                HomepageController.onSecondary16x9ItemClick(controller, position, story, item, view);
                break;
            case 7:
                HomepageController.onSecondary1x1ItemClick(controller, position, story, item, view);
                break;
            case 8:
                HomepageController.onSecondary3x2ItemClick(controller, position, story, item, view);
                break;
            case 9:
                HomepageController.onSecondary8x10ItemClick(controller, position, story, item, view);
                break;
            case 10:
                HomepageController.onTertiary16x9ItemClick(controller, position, story, item, view);
                break;
            case 11:
                HomepageController.onTertiary1x1ItemClick(controller, position, story, item, view);
                break;
            case 12:
                HomepageController.onTertiary3x2ItemClick(controller, position, story, item, view);
                break;
            default:
                HomepageController.onTertiary8x10ItemClick(controller, position, story, item, view);
                break;
        }
    }

    public final HomepageController controller;
    public final StoryItem item;
    public final int kind;
    public final Story story;
    /**
     * Stored as given and passed on unchanged; it is not checked against any list size here.
     */
    public final int position;

    /**
     * Arguments are stored in the same order the handlers take them, with kind last.
     */
    public StoryItemClickListener(HomepageController controller_, int position_, Story story_, StoryItem item_, int kind_) {
        controller = controller_;
        position = position_;
        story = story_;
        item = item_;
        kind = kind_;
    }

}
