/*
 * Engine exception for an unsupported operation, separate from the same-named java.lang class.
 */
package com.landero.ecm.engine.exceptions;

public class UnsupportedOperationException extends EcmSimpleException {
	private static final long serialVersionUID = 1L;
}
