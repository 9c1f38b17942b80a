/*
 * Sets one String field on a Verification.Builder: id 0 sets the vendor, and any other id sets the
 * verification parameters.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Verification;

public final class VerificationBuilderConsumer implements Consumer {
    public final int id;
    public final Verification.Builder builder;

    public VerificationBuilderConsumer(Verification.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches cast to String, so whatever id is used, the value passed must be a String
        // or null.
        switch (this.id) {
            case 0:
                this.builder.setVendor((String) obj);
                return;
            default:
                this.builder.setVerificationParameters((String) obj);
                return;
        }
    }
}
