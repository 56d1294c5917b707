/*
 * Result pairing an Intent with its request code; it passes 0 to ResultBase.
 */
package unnamed;

import android.content.Intent;

public final class IntentResult extends ResultBase {
   public final Intent intent;
   public final int requestCode;

   public IntentResult(Intent intent, int requestCode) {
      super(0);
      this.intent = intent;
      this.requestCode = requestCode;
   }
}
