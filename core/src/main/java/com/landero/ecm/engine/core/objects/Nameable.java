package com.landero.ecm.engine.core.objects;

/**
 *
 * Interface for the objects with the name.
 *
 */
public interface Nameable {

    /**
     * Returns the name of this object.
     *
     * @return The name of this object.
     */
    String getName();

}
