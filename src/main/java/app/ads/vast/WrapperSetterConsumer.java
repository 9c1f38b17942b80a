/*
 * Sets one field of a Wrapper.Builder from the value given to accept, with the field chosen by id:
 * ids 0 (ad verifications) and 4 (creatives) take a List, ids 1 to 3 take Boolean flags, id 5
 * takes the VAST ad tag URI as a String, and any other id takes the blocked ad categories as a
 * String.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class WrapperSetterConsumer implements Consumer {
    public final int id;
    public final Wrapper.Builder builder;

    public WrapperSetterConsumer(Wrapper.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // Each cast is checked only when accept runs; for example, passing a String for id 1
        // throws ClassCastException at that point.
        switch (this.id) {
            case 0:
                this.builder.setAdVerifications((List) obj);
                return;
            case 1:
                this.builder.setFollowAdditionalWrappers((Boolean) obj);
                return;
            case 2:
                this.builder.setAllowMultipleAds((Boolean) obj);
                return;
            case 3:
                this.builder.setFallbackOnNoAd((Boolean) obj);
                return;
            case 4:
                this.builder.setCreatives((List) obj);
                return;
            case 5:
                this.builder.setVastAdTagUri((String) obj);
                return;
            // Ids above 5 and negative ones all set the blocked ad categories.
            default:
                this.builder.setBlockedAdCategories((String) obj);
                return;
        }
    }
}
