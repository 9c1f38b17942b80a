/*
 * Feeds one value into an AdParameters.Builder: id 0 passes a Boolean to setXmlEncoded, and every
 * other id passes a String to setParameters.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdParameters;

public final class AdParametersBuilderConsumer implements Consumer {
    public final int id;
    public final AdParameters.Builder builder;

    public AdParametersBuilderConsumer(AdParameters.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                this.builder.setXmlEncoded((Boolean) obj);
                return;
            // Every id except 0, negatives included, lands here and must be given a String.
            default:
                this.builder.setParameters((String) obj);
                return;
        }
    }
}
