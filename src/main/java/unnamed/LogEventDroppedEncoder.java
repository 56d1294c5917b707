/*
 * Firebase ObjectEncoder that writes a LogEventDropped as two fields, eventsDroppedCount then
 * reason. It uses descriptors built once in the static block, each from a FieldDescriptor builder
 * and an AtProtobuf passed to MathUtils.buildDescriptor. INSTANCE is the shared encoder; it holds
 * no state, so one object serves every call.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class LogEventDroppedEncoder implements ObjectEncoder {
   /**
    * INSTANCE is created before the static block assigns the descriptors, which does no harm
    * because the constructor does not use them.
    */
   public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
   public static final FieldDescriptor eventsDroppedCountDescriptor;
   public static final FieldDescriptor reasonDescriptor;

   @Override
   public final void encode(Object object, Object object2) throws IOException {
      // Both arguments are cast without checks, so a value that is not a LogEventDropped, or a
      // context that is not an ObjectEncoderContext, throws ClassCastException.
      LogEventDropped logEventDropped = (LogEventDropped) object;
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object2;
      objectEncoderContext.add(eventsDroppedCountDescriptor, logEventDropped.eventsDroppedCount);
      objectEncoderContext.add(reasonDescriptor, logEventDropped.reason);
   }

   static {
      FieldDescriptor.Builder builder = new FieldDescriptor.Builder("eventsDroppedCount");
      AtProtobuf atProtobuf = new AtProtobuf();
      atProtobuf.a = 1;
      eventsDroppedCountDescriptor = MathUtils.buildDescriptor(atProtobuf, builder);
      FieldDescriptor.Builder builder2 = new FieldDescriptor.Builder("reason");
      AtProtobuf atProtobuf2 = new AtProtobuf();
      atProtobuf2.a = 3;
      reasonDescriptor = MathUtils.buildDescriptor(atProtobuf2, builder2);
   }
}
