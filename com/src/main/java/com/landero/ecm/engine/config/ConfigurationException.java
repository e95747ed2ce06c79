/*
 * Exception for configuration failures. It registers its message prefix in the text repository
 * once, when the class initializes, and wraps each given string as an unlocalized message part.
 */
package com.landero.ecm.engine.config;

import com.landero.ecm.engine.exceptions.EcmSimpleException;
import com.landero.ecm.engine.i18n.TextRepository;
import com.landero.ecm.engine.objects.EcmMessagePart;

import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Exception in configuration occurred.
 *
 */
public class ConfigurationException extends EcmSimpleException {
    
    private static final long serialVersionUID = 1L;

    static {
        TextRepository.set(ConfigurationException.class.getName(), "Configuration error : ");
    }

    /**
     * Create configuration error exception.
     */
    public ConfigurationException() {
        super();
    }

    /**
     * Create configuration error exception.
     *
     * @param messages Exception error messages.
     */
    public ConfigurationException(String... messages) {
        // Each string becomes one message part; for example, two strings give a list of two parts
        // passed to the parent constructor.
        super(Stream.of(messages).map(EcmMessagePart::unlocalized).collect(Collectors.toList()));
    }
}
