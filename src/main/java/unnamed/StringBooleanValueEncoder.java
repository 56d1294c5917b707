/*
 * Firebase ValueEncoder that writes the value into a ValueEncoderContext as a String when kind is
 * 0 and as a boolean for any other kind.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringBooleanValueEncoder implements ValueEncoder {
    public final int kind;

    public StringBooleanValueEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        switch (kind) {
            case 0: {
                String str = (String) value;
                ((ValueEncoderContext) ctx).add(str);
                return;
            }
            default: {
                // Any nonzero kind casts to Boolean, so a non-Boolean value throws
                // ClassCastException and a null one throws NullPointerException on unboxing.
                boolean booleanValue = ((Boolean) value).booleanValue();
                ((ValueEncoderContext) ctx).add(booleanValue);
                return;
            }
        }
    }
}
