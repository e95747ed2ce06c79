/*
 * Checked root of the engine's own exception types.
 */
package com.landero.ecm.engine.core.exceptions;

public abstract class EcmException extends Exception {
    
    private static final long serialVersionUID = 1L;
    
}
