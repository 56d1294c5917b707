/*
 * Firebase encoder singleton that writes a LogRequestBatch as one "logRequest" field holding its
 * list of log requests.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogRequestEncoder2 implements ObjectEncoder {
   public static final LogRequestEncoder2 INSTANCE = new LogRequestEncoder2();
   public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR = FieldDescriptor.of("logRequest");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      // The cast expects a LogRequestBatchValue; any other LogRequestBatch implementation throws
      // ClassCastException.
      LogRequestBatchValue batch = (LogRequestBatchValue) ((LogRequestBatch)value);
      ((ObjectEncoderContext)context).add(LOG_REQUEST_DESCRIPTOR, batch.logRequests);
   }
}
