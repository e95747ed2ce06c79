/*
 * Checked exception that gathers several EcmSimpleException instances in insertion order, so many
 * failures can be reported by one throw.
 */
package com.landero.ecm.engine.exceptions;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

final public class EcmMultipleException extends EcmException {
	private static final long serialVersionUID = 1L;

	final private List<EcmSimpleException> exceptions = new ArrayList<>();

	public EcmMultipleException() {
	}

	public EcmMultipleException(EcmSimpleException... exceptions) {
		Stream.of(exceptions).forEach(this::add);
	}

	public void clear() {
		exceptions.clear();
	}

	public void add(EcmSimpleException e) {
		exceptions.add(e);
	}

	public void remove(EcmSimpleException e) {
		exceptions.remove(e);
	}

	/**
	 * Returns the internal list itself, so callers that change it change this exception's
	 * contents.
	 */
	public List<EcmSimpleException> getExceptions() {
		return exceptions;
	}
}
