package app.homepage;

import android.view.View;

import com.dalnorix.icook.models.StoryItem;
import com.dalnorix.icook.recipelist.HomepageController;

/**
 * One listener for many click handlers: kind picks the HomepageController method, and each gets
 * the same story, controller and clicked view. Kinds 0 to 11 are explicit; any other value reaches
 * onModelBound$lambda$40$sub.
 */
public final class StoryClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The case-to-method pairing is fixed here; renumbering changes which handler existing
        // constructions call.
        switch (kind) {
            case 0:
                HomepageController.onModelBound$lambda$4$sub(story, controller, view);
                break;
            case 1:
                HomepageController.onModelBound$lambda$21$lambda$20$sub(story, controller, view);
                break;
            case 2:
                HomepageController.renderHeroCard$lambda$30$lambda$29$sub(story, controller, view);
                break;
            case 3:
                HomepageController.onModelBound$lambda$31$sub(story, controller, view);
                break;
            case 4:
                HomepageController.onModelBound$lambda$37$lambda$36$lambda$35$sub(story, controller, view);
                break;
            case 5:
                HomepageController.onModelBound$lambda$26$sub(story, controller, view);
                break;
            case 6:
                HomepageController.onModelBound$lambda$33$lambda$32$sub(story, controller, view);
                break;
            case 7:
                HomepageController.renderHeroCard$lambda$24$lambda$23$lambda$22$sub(story, controller, view);
                break;
            case 8:
                HomepageController.onModelBound$lambda$12$lambda$11$lambda$10$sub(story, controller, view);
                break;
            case 9:
                HomepageController.onModelBound$lambda$38$sub(story, controller, view);
                break;
            case 10:
                HomepageController.onModelBound$lambda$39$sub(story, controller, view);
                break;
            case 11:
                HomepageController.onModelBound$lambda$13$sub(story, controller, view);
                break;
            default:
                HomepageController.onModelBound$lambda$40$sub(story, controller, view);
                break;
        }
    }

    public final HomepageController controller;
    public final StoryItem story;
    public final int kind;

    /**
     * Argument order is story, controller, kind, unlike the other listeners in this package.
     */
    public StoryClickListener(StoryItem story_, HomepageController controller_, int kind_) {
        story = story_;
        controller = controller_;
        kind = kind_;
    }

}
