/*
 * Passes the String given to accept on to one of five parser static methods, each of which also
 * receives the captured RegistryXmlParser, list and target. The id picks the method and also
 * decides how target is cast: an Ad.Builder for 0, an ArrayList for 1, a Creative.Builder for 2,
 * an Extension.Builder for 3, and a Linear.Builder for any other id. Nothing checks target's type
 * before accept runs, so a wrong pairing only fails at the cast.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;

public final class VastChildConsumer implements Consumer {
    // Selects the parser called; target holds a builder or a list depending on it.
    public final int id;
    public final RegistryXmlParser parser;
    public final Object target;
    public final ArrayList list;

    /**
     * General constructor: target must already have the type that accept will cast it to for the
     * given id.
     */
    public VastChildConsumer(RegistryXmlParser registryXmlParser, Object obj, ArrayList arrayList, int i) {
        this.id = i;
        this.parser = registryXmlParser;
        this.target = obj;
        this.list = arrayList;
    }

    /**
     * Always sets id 1: the first list becomes list and the second becomes target, and case 1
     * later casts target back to ArrayList.
     */
    public VastChildConsumer(RegistryXmlParser registryXmlParser, ArrayList arrayList, ArrayList arrayList2) {
        this.id = 1;
        this.parser = registryXmlParser;
        this.list = arrayList;
        this.target = arrayList2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                AdParser.e(this.parser, (Ad.Builder) this.target, this.list, (String) obj);
                return;
            // Only this branch passes list before target, because both are lists.
            case 1:
                CompanionAdsParser.d(this.parser, this.list, (ArrayList) this.target, (String) obj);
                return;
            case 2:
                CreativeParser.b(this.parser, (Creative.Builder) this.target, this.list, (String) obj);
                return;
            case 3:
                ExtensionParser.a(this.parser, (Extension.Builder) this.target, this.list, (String) obj);
                return;
            // Any id above 3, or a negative one, reaches LinearParser.c and needs target to be a
            // Linear.Builder.
            default:
                LinearParser.c(this.parser, (Linear.Builder) this.target, this.list, (String) obj);
                return;
        }
    }
}
