/*
 * The two strings are captured once at construction, so every accept on an instance reuses the
 * same pair with the callback it receives.
 */
package app.mraid.callbacks;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

/**
 * Passes the two strings and the consumed callback on to MraidPresenterImpl or RegistryXmlParser, chosen by kind.
 */
public final class ParserRegistryConsumer implements Consumer {
    public final int kind;
    public final String key;
    public final String value;

    public ParserRegistryConsumer(String key, String value, int kind) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 needs a BiConsumer and any other kind a Consumer; a value of the wrong type fails
        // the cast.
        switch (kind) {
            case 0: MraidPresenterImpl.i(key, value, (BiConsumer) obj); break;
            default: RegistryXmlParser.c(key, value, (Consumer) obj); break;
        }
    }
}
