/*
 * Abstract checked root shared by the engine's single and multiple exceptions.
 */
package com.landero.ecm.engine.exceptions;

abstract public class EcmException extends Exception {
	private static final long serialVersionUID = 1L;
}
