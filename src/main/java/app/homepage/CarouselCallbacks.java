/*
 * Routes Epoxy carousel callbacks to static HomepageController methods, with kind fixed at
 * construction. One instance serves two roles. As an OnModelBoundListener it forwards the bound
 * model, view and adapter position. As a SpanSizeOverrideCallback it returns the span count of one
 * layout variant. The same kind drives both switches, so every kind maps to a method in each role.
 * For example, kind 12 binds through onMediumCarouselBound but sizes through videoRecipeSpanSize,
 * and kind 0 binds through onCarouselBound and sizes through primary16x9SpanSize.
 */
package app.homepage;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.recipelist.HomepageController;

public final class CarouselCallbacks implements EpoxyModel.SpanSizeOverrideCallback, OnModelBoundListener {

    /**
     * Returns nothing and changes no state here; position is passed to the controller as received.
     */
    @Override
    public void onModelBound(EpoxyModel model, Object view, int position) {
        // Only kind 12 reaches onMediumCarouselBound; every other kind reaches onCarouselBound. model
        // must be a CarouselModel_ and view a Carousel, or the casts throw ClassCastException.
        switch (kind) {
            case 12:
                HomepageController.onMediumCarouselBound(controller, (CarouselModel_) model, (Carousel) view, position);
                break;
            default:
                HomepageController.onCarouselBound(controller, (CarouselModel_) model, (Carousel) view, position);
                break;
        }
    }
    
    /**
     * Each branch passes totalSpanCount, position and itemCount through unchanged and returns the
     * controller's result as is. No span arithmetic happens in this class.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Cases are listed out of order and cover 0 to 19 except 12 and 14. Those two, and any
        // value outside 0 to 19, fall to videoRecipeSpanSize.
        switch (kind) {
            case 19:
                return HomepageController.recipe4x5SpanSize(controller, totalSpanCount, position, itemCount);
            case 17:
                return HomepageController.recipe4x3SpanSize(controller, totalSpanCount, position, itemCount);
            case 13:
                return HomepageController.recipe16x9SpanSize(controller, totalSpanCount, position, itemCount);
            case 10:
                return HomepageController.tertiary3x2SpanSize(controller, totalSpanCount, position, itemCount);
            case 15:
                return HomepageController.recipe1x1SpanSize(controller, totalSpanCount, position, itemCount);
            case 11:
                return HomepageController.tertiary8x10SpanSize(controller, totalSpanCount, position, itemCount);
            case 9:
                return HomepageController.tertiary1x1SpanSize(controller, totalSpanCount, position, itemCount);
            case 1:
                return HomepageController.primary3x2SpanSize(controller, totalSpanCount, position, itemCount);
            case 2:
                return HomepageController.primary1x1SpanSize(controller, totalSpanCount, position, itemCount);
            case 0:
                return HomepageController.primary16x9SpanSize(controller, totalSpanCount, position, itemCount);
            case 3:
                return HomepageController.primary8x10SpanSize(controller, totalSpanCount, position, itemCount);
            case 8:
                return HomepageController.tertiary16x9SpanSize(controller, totalSpanCount, position, itemCount);
            case 18:
                return HomepageController.recipe5x4SpanSize(controller, totalSpanCount, position, itemCount);
            case 5:
                return HomepageController.secondary1x1SpanSize(controller, totalSpanCount, position, itemCount);
            case 6:
                return HomepageController.secondary3x2SpanSize(controller, totalSpanCount, position, itemCount);
            case 7:
                return HomepageController.secondary8x10SpanSize(controller, totalSpanCount, position, itemCount);
            case 16:
                return HomepageController.recipe3x2SpanSize(controller, totalSpanCount, position, itemCount);
            case 4:
                return HomepageController.secondary16x9SpanSize(controller, totalSpanCount, position, itemCount);
            default:
                return HomepageController.videoRecipeSpanSize(controller, totalSpanCount, position, itemCount);
        }
    }
    
    /**
     * Passed as the first argument to every static handler; it is not checked for null here.
     */
    public final HomepageController controller;
    /**
     * Shared by both callbacks and fixed for the life of the instance, so one object cannot bind
     * and size with different kinds.
     */
    public final int kind;

    /**
     * For example, new CarouselCallbacks(c, 13) sizes items with recipe16x9SpanSize and binds them
     * with onCarouselBound.
     */
    public CarouselCallbacks(HomepageController controller_, int kind_) {
        controller = controller_;
        kind = kind_;
    }

}
