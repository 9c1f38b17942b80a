/*
 * Supplies Epoxy span sizes for a recipe grid by forwarding to one static RecipeGridController
 * method chosen by kind. The controller and the three span arguments are passed through unchanged,
 * and the result is returned as is.
 */
package app.homepage;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.recipelist.RecipeGridController;

/**
 * kind picks a RecipeGridController span function. Kinds 0 to 5 are explicit; 6 and any other
 * value reach recipe4x5SpanSize.
 */
public final class GridSpanSizer implements EpoxyModel.SpanSizeOverrideCallback {

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Kind numbers here differ from CarouselCallbacks: kind 0 is videoRecipeSpanSize here but
        // primary16x9SpanSize there. For example, kind 3 returns recipe5x4SpanSize, and kind 7 or
        // -1 returns recipe4x5SpanSize.
        switch (kind) {
            case 0:
                return RecipeGridController.videoRecipeSpanSize(controller, totalSpanCount, position, itemCount);
            case 1:
                return RecipeGridController.recipe1x1SpanSize(controller, totalSpanCount, position, itemCount);
            case 2:
                return RecipeGridController.recipe4x3SpanSize(controller, totalSpanCount, position, itemCount);
            case 3:
                return RecipeGridController.recipe5x4SpanSize(controller, totalSpanCount, position, itemCount);
            case 4:
                return RecipeGridController.recipe3x2SpanSize(controller, totalSpanCount, position, itemCount);
            case 5:
                return RecipeGridController.recipe16x9SpanSize(controller, totalSpanCount, position, itemCount);
            default:
                return RecipeGridController.recipe4x5SpanSize(controller, totalSpanCount, position, itemCount);
        }
    }
    
    public final RecipeGridController controller;
    public final int kind;

    public GridSpanSizer(RecipeGridController controller_, int kind_) {
        controller = controller_;
        kind = kind_;
    }

}
