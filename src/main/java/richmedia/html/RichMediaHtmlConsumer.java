/*
 * Feeds values into one shared StringBuilder through RichMediaHtmlUtils, the index choosing the
 * method and the expected type: 0 takes a String, 1 a Boolean, any other index an Integer.
 */
package richmedia.html;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;

public final class RichMediaHtmlConsumer implements Consumer {
    public final int caseIndex;
    /**
     * Shared across calls, so successive accepts work on the same builder.
     */
    public final StringBuilder builder;

    public RichMediaHtmlConsumer(int i, StringBuilder sb) {
        this.caseIndex = i;
        this.builder = sb;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                RichMediaHtmlUtils.c(this.builder, (String) obj);
                return;
            case 1:
                RichMediaHtmlUtils.a(this.builder, (Boolean) obj);
                return;
            default:
                RichMediaHtmlUtils.b(this.builder, (Integer) obj);
                return;
        }
    }
}
