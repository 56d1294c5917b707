/*
 * Exposes an Intent to callers, plus a way to clear it.
 */
package unnamed;

import android.content.Intent;

public interface WorkItem {
	Intent getIntent();

	void clearIntent();
}
