/*
 * Sets one String field on a VastBeacon.Builder: id 0 sets the id, and any other id sets the URI.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

public final class VastBeaconBuilderConsumer implements Consumer {
    public final int id;
    public final VastBeacon.Builder builder;

    public VastBeaconBuilderConsumer(VastBeacon.Builder builder, int i) {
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
                this.builder.setUri((String) obj);
                return;
        }
    }
}
