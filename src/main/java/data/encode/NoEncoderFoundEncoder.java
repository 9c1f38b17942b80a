/*
 * Fallback object encoder that always throws an EncodingException naming the value's canonical
 * class, which signals that no registered encoder matched the type.
 */
package data.encode;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class NoEncoderFoundEncoder implements ObjectEncoder {
    public final int mode;

    public NoEncoderFoundEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object obj, Object encoderContext) {
        // A null obj fails with NullPointerException instead, and anonymous classes give a message
        // ending in null.
        if (mode == 0) {
            NoEncoderFoundEncoder noEncoderFoundEncoder = JsonDataEncoderBuilder.e;
            throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        } else {
            throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
