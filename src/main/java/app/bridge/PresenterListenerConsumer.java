/*
 * Applies one banner CSM presenter step to each consumed value. The action code picks a static
 * BannerCsmAdPresenterImpl helper, and the consumed object is cast to the type that helper takes:
 * a presenter listener, a CSM listener, a content view or a View.
 */
package app.bridge;

import android.view.View;

import com.smaato.sdk.banner.csm.BannerCsmAdPresenterImpl;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.csm.CsmAdContentView;
import com.smaato.sdk.core.csm.CsmAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class PresenterListenerConsumer implements Consumer {

    public final BannerCsmAdPresenterImpl presenter;
    public final int action;

    public PresenterListenerConsumer(BannerCsmAdPresenterImpl presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Codes 0, 1 and 2 take listeners, 3 a CsmAdContentView and 4 a View. Any other code,
        // including negative ones, uses helper d with an AdPresenter.Listener.
        int i = this.action;
        if (i == 0) {
            BannerCsmAdPresenterImpl.k(this.presenter, (AdPresenter.Listener) obj);
        } else if (i == 1) {
            BannerCsmAdPresenterImpl.h(this.presenter, (AdPresenter.Listener) obj);
        } else if (i == 2) {
            BannerCsmAdPresenterImpl.j(this.presenter, (CsmAdPresenter.Listener) obj);
        } else if (i == 3) {
            BannerCsmAdPresenterImpl.b(this.presenter, (CsmAdContentView) obj);
        } else if (i != 4) {
            BannerCsmAdPresenterImpl.d(this.presenter, (AdPresenter.Listener) obj);
        } else {
            BannerCsmAdPresenterImpl.f(this.presenter, (View) obj);
        }
    }
}
