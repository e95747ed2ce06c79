/*
 * Collects several EcmSimpleException instances so they can be thrown together as one checked
 * exception. Entries are added in order and kept in a plain list that callers can modify.
 */
package com.landero.ecm.engine.core.exceptions;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public final class EcmMultipleException extends EcmException {

    private static final long serialVersionUID = 1L;

    private final List<EcmSimpleException> exceptions;

    public EcmMultipleException() {
        this.exceptions = new ArrayList<>();
    }

    public EcmMultipleException(EcmSimpleException... exceptions) {
        this();
        // Each vararg goes through add, so order is kept and duplicates and nulls are stored as
        // given.
        Stream.of(exceptions).forEach(this::add);
    }

    public void clear() {
        exceptions.clear();
    }

    public void add(EcmSimpleException e) {
        exceptions.add(e);
    }

    public void remove(EcmSimpleException e) {
        // List.remove(Object) removes only the first equal entry and does nothing if there is
        // none.
        exceptions.remove(e);
    }

    /**
     * 
     * @return the internal, mutable list of collected exceptions
     */
    public List<EcmSimpleException> getExceptions() {
        return exceptions;
    }
}
