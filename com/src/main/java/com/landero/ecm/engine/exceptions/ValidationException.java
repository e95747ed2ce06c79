/*
 * Abstract base for validation failures; subclasses pass their message parts straight to
 * EcmSimpleException.
 */
package com.landero.ecm.engine.exceptions;

import com.landero.ecm.engine.objects.EcmMessagePart;

abstract public class ValidationException extends EcmSimpleException {
	private static final long serialVersionUID = 1L;

	protected ValidationException(EcmMessagePart... keys) {
		super(keys);
	}
}
