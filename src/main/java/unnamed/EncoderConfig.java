/*
 * Fallback ObjectEncoder whose encode always throws an EncodingException naming the value's
 * canonical class name. Any type that reaches it fails to encode, and a null value throws
 * NullPointerException instead.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class EncoderConfig implements ObjectEncoder<Object> {

  @Override
  public final void encode(Object obj, ObjectEncoderContext ctx) {
    EncoderConfig fallbackEncoder = JsonDataEncoderBuilder.e;
    throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }
}
