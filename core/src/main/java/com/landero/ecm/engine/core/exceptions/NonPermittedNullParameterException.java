/*
 * Reports a parameter that was null where a value is required. At class load it registers its
 * message header text, and its second constructor builds the detail from class, method and
 * parameter names.
 */
package com.landero.ecm.engine.core.exceptions;

import com.landero.ecm.engine.i18n.TextRepository;
import com.landero.ecm.engine.core.objects.EcmMessagePart;

public class NonPermittedNullParameterException extends EcmSimpleException {

    private static final long serialVersionUID = 1L;
    
    static {
        // EcmSimpleException starts every message with a localized part keyed by the runtime class
        // name, so this entry supplies the text for that header key.
        TextRepository.set(NonPermittedNullParameterException.class.getName(),
            "NonPermitted Null Parameter : ");
    }

    public NonPermittedNullParameterException(EcmMessagePart columnName) {
        super(columnName);
    }

    public NonPermittedNullParameterException(Class<?> clazz, String method, String parameter) {
        // For example (Foo.class, "save", "name") gives the unlocalized part "com.example.Foo :
        // save : name".
        this(EcmMessagePart.unlocalized(clazz.getName() + " : " + method + " : " + parameter));
    }
}
