/*
 * Dispatches Epoxy's model-bound callback for a carousel to one of seven static
 * MarketHomePageController handlers, chosen by the kind given at construction. Each handler
 * receives the controller, the model cast to CarouselModel_, the view cast to Carousel and the
 * adapter position. A model or view of another type throws ClassCastException before any handler
 * runs.
 */
package app.market.binding;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.market.list.MarketHomePageController;

public final class CarouselBindListener implements OnModelBoundListener {
    public final int kind;
    public final MarketHomePageController controller;

    public CarouselBindListener(MarketHomePageController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onModelBound(EpoxyModel model, Object view, int position) {
        int kind = this.kind;
        CarouselModel_ carouselModel = (CarouselModel_) model;
        Carousel carousel = (Carousel) view;
        // Kind 0 maps to banner, 1 to category, 2 to event, 3 to product, 4 to brand and 5 to
        // ranking; every other value, including 6 and negative numbers, falls through to the
        // recommend handler. Adding a new carousel needs a new case placed before default.
        switch (kind) {
            case 0:
                MarketHomePageController.onBannerCarouselBound(controller, carouselModel, carousel, position);
                return;
            case 1:
                MarketHomePageController.onCategoryCarouselBound(controller, carouselModel, carousel, position);
                return;
            case 2:
                MarketHomePageController.onEventCarouselBound(controller, carouselModel, carousel, position);
                return;
            case 3:
                MarketHomePageController.onProductCarouselBound(controller, carouselModel, carousel, position);
                return;
            case 4:
                MarketHomePageController.onBrandCarouselBound(controller, carouselModel, carousel, position);
                return;
            case 5:
                MarketHomePageController.onRankingCarouselBound(controller, carouselModel, carousel, position);
                return;
            default:
                MarketHomePageController.onRecommendCarouselBound(controller, carouselModel, carousel, position);
                return;
        }
    }
}
