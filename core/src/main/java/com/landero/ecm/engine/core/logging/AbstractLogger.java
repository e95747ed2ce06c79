/*
 * Base logger that derives most overloads from a few abstract ones. The Throwable-only methods log
 * with an empty message, and the Supplier methods evaluate the supplier and call the matching
 * String overload. Subclasses implement the String, Identifiable and Throwable variants and can
 * use the helpers here to build text. createExceptionText combines an exception's own text, its
 * class name, an optional identity prefix, and a stack trace that follows the chain of causes.
 */
package com.landero.ecm.engine.core.logging;

import com.landero.ecm.engine.io.IOConstants;
import com.landero.ecm.engine.system.EngineConstants;
import com.landero.ecm.engine.core.exceptions.EcmSimpleException;
import com.landero.ecm.engine.core.objects.Identifiable;

import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractLogger implements EcmLogger {
    
    /**
     * Empty message used when only a Throwable is logged.
     */
    protected static final String NULL_MESSAGE = "";

    @Override
    public void info(Throwable throwable) {
        // Passes an empty message so the Throwable goes through the same (String, Throwable) path
        // as a message with an exception.
        info(NULL_MESSAGE, throwable);
    }

    @Override
    public void warning(Throwable throwable) {
        warning(NULL_MESSAGE, throwable);
    }

    @Override
    public void debug(Throwable throwable) {
        debug(NULL_MESSAGE, throwable);
    }

    @Override
    public void error(Throwable throwable) {
        error(NULL_MESSAGE, throwable);
    }

    protected String createIdentifiableTextPrefix(Identifiable identifiable) {
        // An Identifiable whose identify() returns "job-7" gives "[job-7] ". Null gives no prefix.
        return identifiable != null ? "[" + identifiable.identify() + "] " : "";
    }

    protected String exceptionToString(final String message, final Throwable throwable) {
        // Without a throwable only the message is returned, with no trailing line separator.
        if (throwable == null) return message;
        // Layout: the message, then one tab-indented frame per line, then a separator and a
        // "Caused by: " block built the same way for the cause. The recursion continues until a
        // throwable has no cause.
        return Stream.of(throwable.getStackTrace())
            .map(stackTraceElement -> "\t" + stackTraceElement.toString())
            .collect(Collectors.joining(IOConstants.LINE_SEPARATOR,
                message + IOConstants.LINE_SEPARATOR, ""))
            + (throwable.getCause() == null ? "" : IOConstants.LINE_SEPARATOR
                + exceptionToString("Caused by: " + throwable.getCause(), throwable.getCause()));
    }

    protected String createExceptionText(final Identifiable identifiable, final String message, final Throwable throwable) {
        // Without a throwable the text is a line separator, the optional identity prefix and the
        // message.
        if (throwable == null)
            return IOConstants.LINE_SEPARATOR + createIdentifiableTextPrefix(identifiable) + message;

        // Shared prefix for both exception branches: a line separator, the exception's class name,
        // a space and the optional identity prefix.
        final String prefix = IOConstants.LINE_SEPARATOR + throwable.getClass().getName()
            + " " + createIdentifiableTextPrefix(identifiable);

        // Engine exceptions are rendered through their message chain in the engine's default
        // locale instead of Throwable.toString.
        if (throwable instanceof EcmSimpleException) {
            final EcmSimpleException exception = (EcmSimpleException) throwable;
            // Example: separator, the exception's localized message chain, then separator, class
            // name, "[id] ", the message and the indented stack trace.
            return IOConstants.LINE_SEPARATOR + exception.toString(EngineConstants.DEFAULT_LOCALE)
                + prefix + exceptionToString(message, throwable);
        }

        // Other throwables start with Throwable.toString, usually the class name followed by ": "
        // and the detail message.
        return IOConstants.LINE_SEPARATOR + throwable + prefix + exceptionToString(message, throwable);
    }

    // --- supplier logging --- //
    @Override
    public void debug(Supplier<String> messageSupplier) {
        // The supplier is evaluated on every call, and only then does the String overload run, so
        // any level check in the subclass happens after the message is built.
        debug(messageSupplier.get());
    }

    @Override
    public void debug(Identifiable identifiable, Supplier<String> messageSupplier) {
        debug(identifiable, messageSupplier.get());
    }

    @Override
    public void debug(Supplier<String> messageSupplier, Throwable throwable) {
        debug(messageSupplier.get(), throwable);
    }

    @Override
    public void debug(Identifiable identifiable, Supplier<String> messageSupplier, Throwable th) {
        debug(identifiable, messageSupplier.get(), th);
    }

    @Override
    public void info(Supplier<String> messageSupplier) {
        info(messageSupplier.get());
    }

    @Override
    public void info(Identifiable identifiable, Supplier<String> messageSupplier) {
        info(identifiable, messageSupplier.get());
    }

    @Override
    public void info(Supplier<String> messageSupplier, Throwable throwable) {
        info(messageSupplier.get(), throwable);
    }

    @Override
    public void info(Identifiable identifiable, Supplier<String> messageSupplier, Throwable th) {
        info(identifiable, messageSupplier.get(), th);
    }

    @Override
    public void warning(Supplier<String> messageSupplier) {
        warning(messageSupplier.get());
    }

    @Override
    public void warning(Identifiable identifiable, Supplier<String> messageSupplier) {
        warning(identifiable, messageSupplier.get());
    }

    @Override
    public void warning(Supplier<String> messageSupplier, Throwable throwable) {
        warning(messageSupplier.get(), throwable);
    }

    @Override
    public void warning(Identifiable identifiable, Supplier<String> messageSupplier, Throwable th) {
        warning(identifiable, messageSupplier.get(), th);
    }

    @Override
    public void error(Supplier<String> messageSupplier) {
        error(messageSupplier.get());
    }

    @Override
    public void error(Identifiable identifiable, Supplier<String> messageSupplier) {
        error(identifiable, messageSupplier.get());
    }

    @Override
    public void error(Supplier<String> messageSupplier, Throwable throwable) {
        error(messageSupplier.get(), throwable);
    }

    @Override
    public void error(Identifiable identifiable, Supplier<String> messageSupplier, Throwable th) {
        error(identifiable, messageSupplier.get(), th);
    }
}
