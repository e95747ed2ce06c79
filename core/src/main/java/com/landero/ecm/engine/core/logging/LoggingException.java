/*
 * Engine exception for logging failures, carrying a single message part.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.core.exceptions.EcmSimpleException;
import com.landero.ecm.engine.core.objects.EcmMessagePart;

public class LoggingException extends EcmSimpleException {

    private static final long serialVersionUID = 1L;

    /**
     * The part follows the class-name header that EcmSimpleException adds.
     */
    public LoggingException(final EcmMessagePart message) {
        super(message);
    }
    
}
