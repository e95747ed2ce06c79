package com.landero.ecm.engine.core.objects;

/**
 *
 * Interface for the identifiable contents.
 *
 */
public interface Identifiable {

    /**
     * Returns the unique identifier.
     *
     * @return Unique identifier.
     */
    Object identify();

}
