/*
 * Lazily creates a separate value for each thread. Kind 0 gives each thread its own StringBuilder
 * preset to Picasso-. Any other kind gives a strict US-locale formatter for GMT dates in the HTTP
 * date pattern, with its zone set from IoUtils.GMT. Keeping one instance per thread matters
 * because SimpleDateFormat is not thread-safe.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ThreadLocalValue extends ThreadLocal {
   public final int kind;

   public ThreadLocalValue(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      switch(this.kind) {
      case 0:
         return new StringBuilder("Picasso-");
      default:
         SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
         // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
         format.setLenient(false);
         format.setTimeZone(IoUtils.GMT);
         return format;
      }
   }
}
