/*
 * Forwards the String given to accept, along with a RegistryXmlParser, two lists and a target
 * object, to one of four parser static methods chosen by id. Three constructors fill the same
 * fields: the first fixes id 0 with an ArrayXmlClassParser as target, the second fixes id 1 with
 * an IconClicks.Builder, and the third takes the id directly for the VastTreeParser (2) and
 * VerificationParser (any other id) paths. Only the third constructor leaves target's type open,
 * so its caller has to match target to the id.
 */
package app.ads.vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.ArrayList;

public final class VastNodeConsumer implements Consumer {
    // Selects the parser called; target holds a parser, builder or list depending on it.
    public final int id;
    public final RegistryXmlParser parser;
    public final Object target;
    public final ArrayList firstList;
    public final ArrayList secondList;

    /**
     * Here target is an ArrayXmlClassParser instance, which case 0 passes as the first argument to
     * the static ArrayXmlClassParser.b.
     */
    public VastNodeConsumer(ArrayXmlClassParser arrayXmlClassParser, RegistryXmlParser registryXmlParser, ArrayList arrayList, ArrayList arrayList2) {
        this.id = 0;
        this.target = arrayXmlClassParser;
        this.parser = registryXmlParser;
        this.firstList = arrayList;
        this.secondList = arrayList2;
    }

    public VastNodeConsumer(RegistryXmlParser registryXmlParser, IconClicks.Builder builder, ArrayList arrayList, ArrayList arrayList2) {
        this.id = 1;
        this.parser = registryXmlParser;
        this.target = builder;
        this.firstList = arrayList;
        this.secondList = arrayList2;
    }

    /**
     * With id 2, target must be an ArrayList; with any id other than 0, 1 or 2 it must be a
     * Verification.Builder. If id 0 or 1 is passed here, target must match those branches instead.
     */
    public VastNodeConsumer(RegistryXmlParser registryXmlParser, ArrayList arrayList, ArrayList arrayList2, Object obj, int i) {
        this.id = i;
        this.parser = registryXmlParser;
        this.firstList = arrayList;
        this.secondList = arrayList2;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            // Cases 0 and 1 pass target before the two lists, while case 2 and default pass it
            // after them; each order follows its parser's parameter list.
            case 0:
                ArrayXmlClassParser.b((ArrayXmlClassParser) this.target, this.parser, this.firstList, this.secondList, (String) obj);
                return;
            case 1:
                IconClicksParser.a(this.parser, (IconClicks.Builder) this.target, this.firstList, this.secondList, (String) obj);
                return;
            case 2:
                VastTreeParser.a(this.parser, this.firstList, this.secondList, (ArrayList) this.target, (String) obj);
                return;
            default:
                VerificationParser.e(this.parser, this.firstList, this.secondList, (Verification.Builder) this.target, (String) obj);
                return;
        }
    }
}
