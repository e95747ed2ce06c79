/*
 * Abstract base for validation failures. Subclasses pass the message parts that describe the
 * failed rule.
 */
package com.landero.ecm.engine.core.exceptions;

import com.landero.ecm.engine.core.objects.EcmMessagePart;

/**
 * 
 * User defined validation exception <br>
 * 
 */
public abstract class ValidationException extends EcmSimpleException {

    private static final long serialVersionUID = 1L;

    /**
     * Protected, so it can only be created through a subclass. The parts follow the class-name
     * header that EcmSimpleException adds.
     */
    protected ValidationException(final EcmMessagePart... keys) {
        super(keys);
    }

}
