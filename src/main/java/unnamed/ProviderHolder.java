/*
 * Holds an array of font file entries as one family resource entry.
 */
package unnamed;

import androidx.core.content.res.FontResourcesParserCompat;

/**
 * The array is stored as given and exposed through the providers field.
 */
public final class ProviderHolder implements FontResourcesParserCompat.FamilyResourceEntry {
    public final FontResourcesParserCompat.FontFileResourceEntry[] providers;

    public ProviderHolder(FontResourcesParserCompat.FontFileResourceEntry[] providers) {
        this.providers = providers;
    }
}
