/*
 * Filters directory listings to names beginning with ".ae", matching case-sensitively and ignoring
 * the parent directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith(".ae");
    }
}
