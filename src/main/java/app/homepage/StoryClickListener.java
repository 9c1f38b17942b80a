/*
 * Forwards a save click on a homepage story item to one static HomepageController handler per
 * layout variant. kind, set at construction, picks the handler, and each handler receives the
 * captured item and controller plus the clicked view.
 */
package app.homepage;

import android.view.View;

import com.dalnorix.icook.models.StoryItem;
import com.dalnorix.icook.recipelist.HomepageController;

/**
 * One listener for many click handlers: kind picks the HomepageController method, and each gets
 * the same item, controller and clicked view. Kinds 0 to 11 are explicit; any other value reaches
 * onTertiary8x10SaveClick.
 */
public final class StoryClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // For example, kind 5 calls onSecondary16x9SaveClick, while kind 12 and any other unlisted
        // value call onTertiary8x10SaveClick. A variant's kind here is one less than its kind in
        // StoryItemClickListener; for example, primary16x9 is 1 here and 2 there.
        switch (kind) {
            case 0:
                HomepageController.onMediumCarouselSaveClick(item, controller, view);
                break;
            case 1:
                HomepageController.onPrimary16x9SaveClick(item, controller, view);
                break;
            case 2:
                HomepageController.onPrimary3x2SaveClick(item, controller, view);
                break;
            case 3:
                HomepageController.onPrimary1x1SaveClick(item, controller, view);
                break;
            case 4:
                HomepageController.onPrimary8x10SaveClick(item, controller, view);
                break;
            case 5:
                HomepageController.onSecondary16x9SaveClick(item, controller, view);
                break;
            case 6:
                HomepageController.onSecondary1x1SaveClick(item, controller, view);
                break;
            case 7:
                HomepageController.onSecondary3x2SaveClick(item, controller, view);
                break;
            case 8:
                HomepageController.onSecondary8x10SaveClick(item, controller, view);
                break;
            case 9:
                HomepageController.onTertiary16x9SaveClick(item, controller, view);
                break;
            case 10:
                HomepageController.onTertiary1x1SaveClick(item, controller, view);
                break;
            case 11:
                HomepageController.onTertiary3x2SaveClick(item, controller, view);
                break;
            default:
                HomepageController.onTertiary8x10SaveClick(item, controller, view);
                break;
        }
    }

    public final HomepageController controller;
    /**
     * Passed first to every handler, ahead of controller, matching the constructor order.
     */
    public final StoryItem item;
    public final int kind;

    /**
     * Argument order is item, controller, kind, unlike the other listeners in this package.
     */
    public StoryClickListener(StoryItem item_, HomepageController controller_, int kind_) {
        item = item_;
        controller = controller_;
        kind = kind_;
    }

}
