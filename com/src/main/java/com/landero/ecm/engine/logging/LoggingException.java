/*
 * Exception for logging failures; its constructor is protected, so only this package or subclasses
 * can raise it, with a message part.
 */
package com.landero.ecm.engine.logging;

import com.landero.ecm.engine.exceptions.EcmSimpleException;
import com.landero.ecm.engine.objects.EcmMessagePart;

public class LoggingException extends EcmSimpleException {

	private static final long serialVersionUID = 1L;

	protected LoggingException(EcmMessagePart message) {
		super(message);
	}
	
}
