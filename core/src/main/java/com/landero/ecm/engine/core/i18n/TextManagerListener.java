package com.landero.ecm.engine.core.i18n;

/**
 * <p>
 * Receives notifications about string lookups
 * performed by the TextManager.<br>
 *
 */
public interface TextManagerListener {

    /**
     * Called with the key and its resolved text. stringNotFound receives only the key.
     */
    public void stringFound(String key, String result);

    public void stringNotFound(String key);
}
