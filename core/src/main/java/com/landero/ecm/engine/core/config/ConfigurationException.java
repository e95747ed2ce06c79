/*
 * Configuration error built from plain message strings, each of which becomes an unlocalized
 * message part of the base exception, in the order given.
 */
package com.landero.ecm.engine.core.config;

import com.landero.ecm.engine.core.exceptions.EcmSimpleException;
import com.landero.ecm.engine.core.objects.EcmMessagePart;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Error in the configuration.
 */
public class ConfigurationException extends EcmSimpleException {

	private static final long serialVersionUID = 1L;

	public ConfigurationException(String... messages) {
		super(Stream.of(messages).map(EcmMessagePart::unlocalized).collect(Collectors.toList()));
	}
}
