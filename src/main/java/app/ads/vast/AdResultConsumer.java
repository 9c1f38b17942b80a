/*
 * Forwards a ParseResult, together with the Ad.Builder and list captured at construction, to one
 * of two AdParser static methods chosen by id: 0 goes to AdParser.a, and any other id goes to
 * AdParser.c.
 */
package app.ads.vast;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class AdResultConsumer implements NonNullConsumer {
    public final int id;
    public final Ad.Builder builder;
    /**
     * Stored as given, not copied, so the creator of this consumer and the AdParser method both
     * work on the same list object.
     */
    public final List list;

    public AdResultConsumer(Ad.Builder builder, List list, int i) {
        this.id = i;
        this.builder = builder;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                AdParser.a(this.builder, this.list, (ParseResult) obj);
                return;
            default:
                AdParser.c(this.builder, this.list, (ParseResult) obj);
                return;
        }
    }
}
