/*
 * Forwards the String given to accept, along with a RegistryXmlParser, lists and possibly a
 * builder, to the VideoClicksParser, ViewableImpressionParser or WrapperParser static method
 * chosen by id. Each of the three constructors fixes its own id (0, 1 or 2) and decides which
 * field holds which argument, so target and extra do not mean the same thing across ids.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.ArrayList;
import java.util.List;

public final class VastParseStringConsumer implements Consumer {
    public final RegistryXmlParser parser;
    /**
     * Holds a VideoClicks.Builder for id 0, the fourth ArrayList for id 1, and a List for id 2.
     */
    public final Object target;
    public final ArrayList firstList;
    public final ArrayList secondList;
    /**
     * Holds the third ArrayList for ids 0 and 1, and the Wrapper.Builder for id 2.
     */
    public final Object extra;
    // Set by the constructor used; target and extra hold different types per id.
    public final int id;

    public VastParseStringConsumer(RegistryXmlParser registryXmlParser, VideoClicks.Builder builder, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.id = 0;
        this.parser = registryXmlParser;
        this.target = builder;
        this.firstList = arrayList;
        this.secondList = arrayList2;
        this.extra = arrayList3;
    }

    /**
     * The third list goes into extra and the fourth into target; case 1 passes extra before
     * target, so ViewableImpressionParser.c receives all four lists in constructor order.
     */
    public VastParseStringConsumer(RegistryXmlParser registryXmlParser, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.id = 1;
        this.parser = registryXmlParser;
        this.firstList = arrayList;
        this.secondList = arrayList2;
        this.extra = arrayList3;
        this.target = arrayList4;
    }

    /**
     * The List goes into target, the builder into extra and the last ArrayList into secondList;
     * case 2 passes them as firstList, target, extra, secondList, which is this constructor's
     * parameter order.
     */
    public VastParseStringConsumer(RegistryXmlParser registryXmlParser, ArrayList arrayList, List list, Wrapper.Builder builder, ArrayList arrayList2) {
        this.id = 2;
        this.parser = registryXmlParser;
        this.firstList = arrayList;
        this.target = list;
        this.extra = builder;
        this.secondList = arrayList2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                VideoClicksParser.d(this.parser, (VideoClicks.Builder) this.target, this.firstList, this.secondList, (ArrayList) this.extra, (String) obj);
                return;
            case 1:
                ViewableImpressionParser.c(this.parser, this.firstList, this.secondList, (ArrayList) this.extra, (ArrayList) this.target, (String) obj);
                return;
            // Every id other than 0 and 1 reaches WrapperParser.a, but only the id 2 constructor
            // fills target and extra with the types cast here.
            default:
                WrapperParser.a(this.parser, this.firstList, (List) this.target, (Wrapper.Builder) this.extra, this.secondList, (String) obj);
                return;
        }
    }
}
