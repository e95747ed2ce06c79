/*
 * Service contract for looking up localized text by key, optionally within a component. It also
 * lets callers manage listeners, register bundles by name or class, and switch Latin forcing.
 * getManager resolves the active implementation through the engine's service manager.
 */
package com.landero.ecm.engine.core.i18n;

import com.landero.ecm.engine.core.services.EcmService;
import com.landero.ecm.engine.core.services.EcmServiceManager;

import java.util.Locale;

/**
 *
 * A service for localization of messages.
 */
public interface TextManager extends EcmService {

    /**
     * Lookup scoped by a component name, alongside the plain key lookup below.
     */
    public String getString(final String componentName, final String key, final Locale locale);

    public String getString(final String key, final Locale locale);

    public void addListener(TextManagerListener listener);

    public void removeListener(TextManagerListener listener);

    public void registerBundle(final String familyBundle);

    public void unregisterBundle(final String familyBundle);

    public void registerClassBundle(final Class<?> familyBundleClass);

    public void unregisterClassBundle(final Class<?> familyBundleClass);

    public void setForceToLatin(final boolean forceToLatin);

    /**
     * Asks EcmServiceManager for the provider registered for TextManager, so callers need not know
     * the implementation class.
     */
    public static TextManager getManager() {
        return EcmServiceManager.getServiceProvider(TextManager.class);
    }
}
