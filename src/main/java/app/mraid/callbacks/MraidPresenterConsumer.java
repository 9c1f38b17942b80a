/*
 * Each instance serves exactly one of five callbacks, fixed by the kind given with the presenter
 * at construction.
 */
package app.mraid.callbacks;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

/**
 * Forwards the consumed value to one of MraidPresenterImpl's static callbacks, chosen by kind.
 */
public final class MraidPresenterConsumer implements Consumer {
    public final int kind;
    public final MraidPresenterImpl presenter;

    public MraidPresenterConsumer(MraidPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 and the default branch expect a RichMediaAdContentView, and kinds 1 to 3 a
        // Whatever. A value of another type fails with ClassCastException before the presenter is
        // called.
        switch (kind) {
            case 0: MraidPresenterImpl.e(presenter, (RichMediaAdContentView) obj); break;
            case 1: MraidPresenterImpl.k(presenter, (Whatever) obj); break;
            case 2: MraidPresenterImpl.g(presenter, (Whatever) obj); break;
            case 3: MraidPresenterImpl.d(presenter, (Whatever) obj); break;
            default: MraidPresenterImpl.b(presenter, (RichMediaAdContentView) obj); break;
        }
    }
}
