/*
 * Signals an invalid service provider definition, wrapping the caller's text as an unlocalized
 * message part after a fixed prefix text is registered under this class's fully qualified name.
 */
package com.landero.ecm.engine.core.services;

import com.landero.ecm.engine.core.exceptions.EcmSimpleException;
import com.landero.ecm.engine.i18n.TextRepository;
import com.landero.ecm.engine.core.objects.EcmMessagePart;

/**
 * Thrown if service provider is not implemented correctly.
 */
public class EcmServiceProviderDefinitionException extends EcmSimpleException {

	private static final long serialVersionUID = 1L;

	static {
		// Runs once at class load, so this text is stored before any instance is constructed.
		TextRepository.set(EcmServiceProviderDefinitionException.class.getName(), "Error defining service provider : ");
	}

	public EcmServiceProviderDefinitionException(String message) {
		super(EcmMessagePart.unlocalized(message));
	}

}
