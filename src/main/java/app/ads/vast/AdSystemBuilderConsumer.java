/*
 * Sets one String field on an AdSystem.Builder: id 0 sets the version, and any other id sets the
 * server name.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;

public final class AdSystemBuilderConsumer implements Consumer {
    public final int id;
    public final AdSystem.Builder builder;

    public AdSystemBuilderConsumer(AdSystem.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches cast to String, so whatever id is used, the value passed must be a String
        // or null.
        switch (this.id) {
            case 0:
                this.builder.setVersion((String) obj);
                return;
            default:
                this.builder.setServerName((String) obj);
                return;
        }
    }
}
