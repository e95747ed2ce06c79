package com.landero.ecm.engine.core.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 *
 * This is message that can consist of several parts and can be localized.
 *
 * An example where such message is needed is for e.g. exceptions that must be
 * localized.
 *
 */
public final class EcmMessage implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * List of message parts.
     */
    private final List<EcmMessagePart> messages = new ArrayList<>();

    /**
     * Clears all messages.
     */
    public void clearMessages() {
        messages.clear();
    }

    /**
     * Adds message parts.
     *
     * @param messageParts Elements that are to be added as message parts, nulls
     * will be ignored.
     */
    public void addMessages(EcmMessagePart... messageParts) {
        // Null parts are dropped here, but a null array itself makes Stream.of throw.
        Stream.of(messageParts).filter(Objects::nonNull).forEach(messages::add);
    }

    /**
     * Sets message parts.
     *
     * @param messageParts Elements that are to be set as message parts, nulls
     * will be ignored.
     */
    public void setMessages(EcmMessagePart... messageParts) {
        // Existing parts are cleared before adding, so passing only nulls leaves the message
        // empty.
        clearMessages();
        addMessages(messageParts);
    }

    /**
     * Returns the messages.
     *
     * @return Returns the messages.
     */
    public List<EcmMessagePart> getMessages() {
        // This returns the live list, so callers can change this message, including adding nulls.
        return messages;
    }

    /**
     * Returns localized version of formatted message parts for specific locale.
     *
     * @param locale Locale for which message parts are to be formatted.
     *
     * @return Localized version of formatted message parts.
     */
    public String toString(Locale locale) {
        // Nulls are filtered again because the live list can hold them. Parts are joined with no
        // separator, so spacing must come from the parts themselves.
        return messages.stream().filter(Objects::nonNull).map(m -> m.toString(locale)).filter(Objects::nonNull).collect(Collectors.joining());
    }

    /**
     * Returns message parts separated by <code>:</code>.
     *
     * @return Message parts separated by <code>:</code>.
     */
    @Override
    public String toString() {
        // Two parts "a" (localized) and "b" (not localized) give "[a (true)]:[b (false)]".
        return messages.stream().map(EcmMessagePart::toString).collect(Collectors.joining(":"));
    }

}
