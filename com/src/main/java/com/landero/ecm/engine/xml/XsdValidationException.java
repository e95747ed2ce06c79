package com.landero.ecm.engine.xml;

import com.landero.ecm.engine.exceptions.EcmSimpleException;

/**
 * Exception is thrown when an xml document cannot be validated against an xsd schema.
 */
public class XsdValidationException extends EcmSimpleException {

  private static final long serialVersionUID = 1L;

  public XsdValidationException(Exception e) {
    super(e);
    // Reuses the wrapped exception's stack trace, so traces point at the validation failure.
    setStackTrace(e.getStackTrace());
  }
}
