/*
 * Forwards a click to one of two static HomepageController handlers, together with the captured
 * controller, position and story. Which handler runs is fixed by the constructor used, because
 * kind is set there rather than passed in.
 */
package app.homepage;

import android.view.View;

import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.recipelist.HomepageController;

public final class PositionStoryClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HomepageController.onStoryHeaderClick(controller, position, story, view);
                break;
            // Only kind 1 can reach here, since the constructors set kind to either 0 or 1.
            default:
                HomepageController.onSearchBarClick(controller, position, story, view);
                break;
        }
    }

    public final HomepageController controller;
    public final Story story;
    public final int kind;
    public final int position;

    /**
     * Argument order chooses the handler: (controller, position, story) gives kind 0 and
     * onStoryHeaderClick.
     */
    public PositionStoryClickListener(HomepageController controller_, int position_, Story story_) {
        kind = 0;
        controller = controller_;
        position = position_;
        story = story_;
    }

    /**
     * (controller, story, position) gives kind 1 and onSearchBarClick; swapping the arguments
     * switches handlers.
     */
    public PositionStoryClickListener(HomepageController controller_, Story story_, int position_) {
        kind = 1;
        controller = controller_;
        story = story_;
        position = position_;
    }

}
