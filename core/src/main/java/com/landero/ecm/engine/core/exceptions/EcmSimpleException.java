package com.landero.ecm.engine.core.exceptions;

import com.landero.ecm.engine.core.objects.EcmMessage;
import com.landero.ecm.engine.core.objects.EcmMessagePart;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 
 * Custom Exception.
 * Defines a custom message to better describe this exceptional situation.<br>
 *
 */
public class EcmSimpleException extends EcmException {

    private static final long serialVersionUID = 1L;

    /**
     * No text is passed to Exception, so getMessage() returns null. The text lives only here.
     */
    private final EcmMessage message;

    public EcmSimpleException() {
        message = new EcmMessage();
        // Every message starts with the class-name prefix, even right after construction.
        clearMessages();
    }

    public EcmSimpleException(final EcmMessagePart... messages) {
        this();
        message.addMessages(messages);
    }

    public EcmSimpleException(Collection<EcmMessagePart> messages) {
        this();
        messages.stream().forEach(part -> message.addMessages(part));
    }

    /**
     * 
     * Prepares specified exception to become more related ECM exception.
     * Be aware, that ECM Input Message is not localized.
     */
    public EcmSimpleException(Exception e) {
        this();
        // The wrapped exception's text is stored as an unlocalized part after the class-name
        // prefix.
        this.addMessages(EcmMessagePart.unlocalized(e.getMessage()));
    }

    public void clearMessages() {
        message.clearMessages();
        // getClass() is the runtime class, so each subclass gets its own name as the localized
        // key. The space part separates that key from the parts that follow.
        message.addMessages(EcmMessagePart.localized(getClass().getName()),
            EcmMessagePart.unlocalized(" "));
    }

    public void setMessages(final EcmMessagePart... messageParts) {
        // Replaces all parts after the prefix. The prefix itself is always restored.
        clearMessages();
        message.addMessages(messageParts);
    }

    public void setMessages(final String... messageParts) {
        clearMessages();
        Stream.of(messageParts)
            .map(EcmMessagePart::unlocalized)
            .forEach(part -> message.addMessages(part));
    }

    /**
     * Appends after existing parts. Unlike setMessages, this keeps earlier text.
     */
    public void addMessages(final EcmMessagePart... messageParts) {
        Stream.of(messageParts).forEach(part -> message.addMessages(part));
    }

    public void addMessages(final String... messageParts) {
        Stream.of(messageParts)
            .map(EcmMessagePart::unlocalized)
            .forEach(part -> message.addMessages(part));
    }

    public EcmMessage getMessages() {
        // Returns the live message, so changes made through it show up in this exception.
        return message;
    }

    /**
     * 
     * Provides complete ECM Input message chain as single string chain.
     * Do not use this method to localize whole exception.<br>
     * 
     * @return single string chain
     */
    public String toUnlocalizedString() {
        // Null parts and null contents are skipped. The class-name prefix and the space part are
        // included, and everything is joined with ":".
        return message.getMessages().stream().filter(Objects::nonNull)
            .map(EcmMessagePart::getContent)
            .filter(Objects::nonNull)
            .map(Object::toString)
            .collect(Collectors.joining(":"));
    }

    public String toString(final Locale locale) {
        return message.toString(locale);
    }

    @Override
    public String toString() {
        return message.toString();
    }

}
