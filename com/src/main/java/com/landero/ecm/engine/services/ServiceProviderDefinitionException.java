package com.landero.ecm.engine.services;

import com.landero.ecm.engine.exceptions.EcmSimpleException;
import com.landero.ecm.engine.i18n.TextRepository;
import com.landero.ecm.engine.objects.EcmMessagePart;

/**
 * Simple engine exception class indicating that some service provider has been not properly defined.
 */
public class ServiceProviderDefinitionException extends EcmSimpleException {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Registers text for this exception class in text repository.
	 */
	static {
		// Runs once when the class is initialized, so the text is registered under the fully
		// qualified class name before any instance exists.
		TextRepository.set(ServiceProviderDefinitionException.class.getName(), "Error defining service provider : ");
	}

	/**
	 * Creates instance of exception based on provided message.
	 * @param message
	 */
	public ServiceProviderDefinitionException(String message) {
		// The detail message is unlocalized, so it is shown verbatim and never looked up.
		super(EcmMessagePart.unlocalized(message));
	}

}
