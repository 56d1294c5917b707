/*
 * Adapts a platform LocaleList to the LocaleListCompat interface. Equality, hashing and toString
 * delegate to the wrapped list, and get delegates to CompatUtils.getFirstLocale.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListCompat {

    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final Locale get() {
        return CompatUtils.getFirstLocale(localeList);
    }

    @Override
    public final boolean equals(Object obj) {
        // Casts without a type check, so comparing with an object that is not a LocaleListCompat
        // throws ClassCastException, and comparing with null throws NullPointerException.
        return localeList.equals(((LocaleListCompat) obj).getLocaleList());
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }

    @Override
    public final Object getLocaleList() {
        return localeList;
    }
}
