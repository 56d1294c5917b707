/*
 * Unchecked AndroidRuntimeException subtype that adds no members or constructors.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class MediaRuntimeException extends AndroidRuntimeException {}
