/*
 * Fallback text service that does no localization: both lookups return the key unchanged, and all
 * other operations do nothing.
 */
package com.landero.ecm.engine.core.i18n;

import com.landero.ecm.engine.core.services.EcmServiceProvider;

import java.util.Locale;

/**
 * Registered as the default TextManager provider.
 */
@EcmServiceProvider(
    forService = TextManager.class,
    isDefault = true
)
public class TextManagerDefault implements TextManager {

    @Override
    public String getString(String componentName, String key, Locale locale) {
        // Component and locale are ignored, so a key such as a class name comes back exactly as
        // given.
        return key;
    }

    @Override
    public String getString(String key, Locale locale) {
        // Returns the key itself, so unresolved keys are visible as raw text.
        return key;
    }

    /**
     * Listeners are neither stored nor notified, so no stringFound or stringNotFound events come
     * from this provider.
     */
    @Override
    public void addListener(TextManagerListener listener) {
    }

    @Override
    public void removeListener(TextManagerListener listener) {
    }

    @Override
    public void registerBundle(String familyBundle) {
    }

    @Override
    public void unregisterBundle(String familyBundle) {
    }

    @Override
    public void registerClassBundle(Class<?> familyBundleClass) {
    }

    @Override
    public void unregisterClassBundle(Class<?> familyBundleClass) {
    }

    @Override
    public void setForceToLatin(boolean forceToLatin) {
    }
}
