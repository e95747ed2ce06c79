/*
 * Exception for a file that could not be created; the file name is passed to the base exception as
 * an unlocalized message part.
 */
package com.landero.ecm.engine.io;

import com.landero.ecm.engine.exceptions.EcmSimpleException;
import com.landero.ecm.engine.objects.EcmMessagePart;

public class FileNotCreatedException extends EcmSimpleException {

    private static final long serialVersionUID = 1L;

    public FileNotCreatedException(String filename) {
        super(EcmMessagePart.unlocalized(filename));
    }
}
