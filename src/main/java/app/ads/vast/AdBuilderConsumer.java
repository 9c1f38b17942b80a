/*
 * Routes one value into an Ad.Builder, with the setter picked by the id fixed at construction: 0
 * sets the id, 1 the sequence, 2 the conditional-ad flag, and any other id the ad type.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;

public final class AdBuilderConsumer implements Consumer {
    public final int id;
    public final Ad.Builder builder;

    public AdBuilderConsumer(Ad.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch casts to its own type, so the caller must pass a String, Integer or Boolean
        // that matches the id; a mismatch throws ClassCastException here, not when the consumer is
        // built.
        switch (this.id) {
            case 0:
                this.builder.setId((String) obj);
                return;
            case 1:
                this.builder.setSequence((Integer) obj);
                return;
            case 2:
                this.builder.setConditionalAd((Boolean) obj);
                return;
            default:
                this.builder.setAdType((String) obj);
                return;
        }
    }
}
