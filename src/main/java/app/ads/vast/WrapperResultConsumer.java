/*
 * Forwards a ParseResult, together with the Wrapper.Builder and list captured at construction, to
 * one of four WrapperParser static methods chosen by id: 0 goes to f, 1 to j, 2 to b, and any
 * other id to e.
 */
package app.ads.vast;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class WrapperResultConsumer implements NonNullConsumer {
    public final int id;
    public final Wrapper.Builder builder;
    /**
     * Stored as given, so every call through this consumer reaches the same list object that its
     * creator holds.
     */
    public final List list;

    public WrapperResultConsumer(Wrapper.Builder builder, List list, int i) {
        this.id = i;
        this.builder = builder;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                WrapperParser.f(this.builder, this.list, (ParseResult) obj);
                return;
            case 1:
                WrapperParser.j(this.builder, this.list, (ParseResult) obj);
                return;
            case 2:
                WrapperParser.b(this.builder, this.list, (ParseResult) obj);
                return;
            // Ids above 2, and negative ones, all reach WrapperParser.e.
            default:
                WrapperParser.e(this.builder, this.list, (ParseResult) obj);
                return;
        }
    }
}
