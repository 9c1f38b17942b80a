/*
 * Routes a click on a brand view to one of two static handlers, choosing by which constructor
 * built the listener. The (Activity, Brand) constructor sets kind 0 and sends clicks to
 * onRedirectClicked; the (Brand, Activity) constructor sets kind 1 and sends them to
 * onDetailClicked. The same activity, brand and clicked view are passed in both cases.
 */
package app.brand.click;

import android.app.Activity;
import android.view.View;

import com.dalnorix.icook.brand.BrandsController;
import com.dalnorix.icook.models.Brand;

public final class BrandClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Brand brand;

    public BrandClickListener(Activity activity, Brand brand) {
        kind = 0;
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public final void onClick(View view) {
        // Since only the two constructors set kind, only 0 and 1 occur.
        switch (kind) {
            case 0:
                BrandsController.onRedirectClicked(activity, this.brand, view);
                return;
            default:
                {
                    Brand brand = this.brand;
                    BrandsController.onDetailClicked(activity, brand, view);
                    return;
                }
        }
    }

    public BrandClickListener(Brand brand, Activity activity) {
        kind = 1;
        this.brand = brand;
        this.activity = activity;
    }
}
