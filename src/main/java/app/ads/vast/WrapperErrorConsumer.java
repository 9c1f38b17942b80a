/*
 * Hands an Exception, together with the list captured at construction, to WrapperParser.h for id 0
 * or to WrapperParser.i for any other id.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class WrapperErrorConsumer implements Consumer {
    public final int id;
    /**
     * Kept by reference, so both methods and the creator of this consumer share the same list
     * object.
     */
    public final List list;

    public WrapperErrorConsumer(List list, int i) {
        this.id = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                WrapperParser.h(this.list, (Exception) obj);
                return;
            default:
                WrapperParser.i(this.list, (Exception) obj);
                return;
        }
    }
}
