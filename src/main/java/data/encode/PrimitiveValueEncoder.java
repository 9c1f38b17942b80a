/*
 * Value encoder that writes a value straight into the ValueEncoderContext: mode 0 treats it as a
 * String, and any other mode treats it as a Boolean.
 */
package data.encode;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int mode;

    public PrimitiveValueEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // The casts are not checked against mode, so pairing a mode with the wrong value type
        // throws ClassCastException before anything is added.
        switch (mode) {
            case 0:
                String stringValue = (String) value;
                ValueEncoderContext context = (ValueEncoderContext) encoderContext;
                NoEncoderFoundEncoder noEncoderFoundEncoder = JsonDataEncoderBuilder.e;
                context.add(stringValue);
                break;
            default:
                Boolean booleanValue = (Boolean)value;
                context = (ValueEncoderContext) encoderContext;
                noEncoderFoundEncoder = JsonDataEncoderBuilder.e;
                context.add(booleanValue);
        }
    }
}
