/*
 * Sets one String field on an Advertiser.Builder: id 0 sets the id, and any other id sets the
 * name.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Advertiser;

public final class AdvertiserBuilderConsumer implements Consumer {
    public final int id;
    public final Advertiser.Builder builder;

    public AdvertiserBuilderConsumer(Advertiser.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches cast to String, so whatever id is used, the value passed must be a String
        // or null.
        switch (this.id) {
            case 0:
                this.builder.setId((String) obj);
                return;
            default:
                this.builder.setName((String) obj);
                return;
        }
    }
}
