package app.homepage;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.recipelist.RecipeGridController;

/**
 * kind picks a RecipeGridController span function. Kinds 0 to 5 are explicit; 6 and any other
 * value reach getSpanSize$lambda$5.
 */
public final class GridSpanSizer implements EpoxyModel.SpanSizeOverrideCallback {

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        switch (kind) {
            case 0:
                // The controller's return value is passed to Epoxy unchanged as the span size.
                return RecipeGridController.getSpanSize$lambda$2$sub(controller, totalSpanCount, position, itemCount);
            case 1:
                return RecipeGridController.getSpanSize$lambda$11(controller, totalSpanCount, position, itemCount);
            case 2:
                return RecipeGridController.getSpanSize$lambda$3(controller, totalSpanCount, position, itemCount);
            case 3:
                return RecipeGridController.getSpanSize$lambda$1(controller, totalSpanCount, position, itemCount);
            case 4:
                return RecipeGridController.getSpanSize$lambda$6(controller, totalSpanCount, position, itemCount);
            case 5:
                return RecipeGridController.getSpanSize$lambda$7(controller, totalSpanCount, position, itemCount);
            default:
                return RecipeGridController.getSpanSize$lambda$5(controller, totalSpanCount, position, itemCount);
        }
    }
    
    public final RecipeGridController controller;
    public final int kind;

    public GridSpanSizer(RecipeGridController controller_, int kind_) {
        controller = controller_;
        kind = kind_;
    }

}
