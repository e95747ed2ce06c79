package com.landero.ecm.engine.core.objects;

import java.util.Locale;

/**
 *
 * Interface for the entities capable to be localized to specific locale.
 *
 */
public interface Localizable {

    /**
     * Returns the localized representation of this object.
     *
     * @param locale Locale to use for string representation.
     * @return Returns the localized representation of this object.
     */
    default String toString(Locale locale) {
        // Types that ignore the locale need not override this; the result is then the same for
        // every locale.
        return toString();
    }
}
