package app.homepage;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.recipelist.HomepageController;

/**
 * Serves two Epoxy callbacks with one kind field; each interface maps kind values on its own.
 */
public final class CarouselCallbacks implements EpoxyModel.SpanSizeOverrideCallback, OnModelBoundListener {

    @Override
    public void onModelBound(EpoxyModel model, Object view, int position) {
        // Only kind 12 reaches onModelBound$lambda$7; every other kind reaches lambda$5. model
        // must be a CarouselModel_ and view a Carousel, or the casts throw ClassCastException.
        switch (kind) {
            case 12:
                HomepageController.onModelBound$lambda$7(controller, (CarouselModel_) model, (Carousel) view, position);
                break;
            default:
                HomepageController.onModelBound$lambda$5(controller, (CarouselModel_) model, (Carousel) view, position);
                break;
        }
    }
    
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Cases are listed out of order and cover 0 to 19 except 12 and 14. Those two, and any
        // value outside 0 to 19, fall to getSpanSize$lambda$23.
        switch (kind) {
            case 19:
                return HomepageController.onModelBound$lambda$21(controller, totalSpanCount, position, itemCount);
            case 17:
                return HomepageController.getSpanSize$lambda$24(controller, totalSpanCount, position, itemCount);
            case 13:
                return HomepageController.onModelBound$lambda$15(controller, totalSpanCount, position, itemCount);
            case 10:
                return HomepageController.onModelBound$lambda$6(controller, totalSpanCount, position, itemCount);
            case 15:
                return HomepageController.addTo3xSpanProChannelItems$lambda$26(controller, totalSpanCount, position, itemCount);
            case 11:
                return HomepageController.getSpanSize$lambda$32(controller, totalSpanCount, position, itemCount);
            case 9:
                return HomepageController.getSpanSize$lambda$31(controller, totalSpanCount, position, itemCount);
            case 1:
                return HomepageController.onModelBound$lambda$2(controller, totalSpanCount, position, itemCount);
            case 2:
                return HomepageController.getSpanSize$lambda$25(controller, totalSpanCount, position, itemCount);
            case 0:
                return HomepageController.paddedCarouselMin10C(controller, totalSpanCount, position, itemCount);
            case 3:
                return HomepageController.onModelBound$lambda$8(controller, totalSpanCount, position, itemCount);
            case 8:
                return HomepageController.addToCarouselItemsMin2(controller, totalSpanCount, position, itemCount);
            case 18:
                return HomepageController.getSpanSize$lambda$33(controller, totalSpanCount, position, itemCount);
            case 5:
                return HomepageController.getSpanSize$lambda$29(controller, totalSpanCount, position, itemCount);
            case 6:
                return HomepageController.getSpanSize$lambda$27(controller, totalSpanCount, position, itemCount);
            case 7:
                return HomepageController.getSpanSize$lambda$30(controller, totalSpanCount, position, itemCount);
            case 16:
                return HomepageController.init$lambda$20(controller, totalSpanCount, position, itemCount);
            case 4:
                return HomepageController.getSpanSize$lambda$28(controller, totalSpanCount, position, itemCount);
            default:
                return HomepageController.getSpanSize$lambda$23(controller, totalSpanCount, position, itemCount);
        }
    }
    
    public final HomepageController controller;
    public final int kind;

    /**
     * kind must fit the interface the instance is registered for: span-size kinds and
     * bound-listener kinds are independent.
     */
    public CarouselCallbacks(HomepageController controller_, int kind_) {
        controller = controller_;
        kind = kind_;
    }

}
