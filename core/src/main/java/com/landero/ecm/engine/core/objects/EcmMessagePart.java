package com.landero.ecm.engine.core.objects;

import com.landero.ecm.engine.core.i18n.TextManager;

import java.io.Serializable;
import java.util.Locale;

/**
 *
 * Message part for formatting the message in {@link EcmMessage}.
 *
 */
public class EcmMessagePart implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Underlying message object (e.g. a string of text).
     */
    private final Serializable content;

    /**
     * Indicator whether message is to be localized or not.
     */
    private boolean toBeLocalized;

    /**
     * Creates message part with given content.
     *
     * @param content Content of this message part.
     * @param toBeLocalized Indicator whether message is to be localized or not.
     */
    private EcmMessagePart(Serializable content, boolean toBeLocalized) {
        // Null content becomes an empty string, so content is never null and the toString calls
        // below cannot fail on it.
        this.content = content != null ? content : "";
        this.toBeLocalized = toBeLocalized;

    }

    /**
     * Creates localized message part (classes implementing Serializable).
     *
     * @param content Content of this message part.
     */
    public static EcmMessagePart localized(Serializable content) {
        // Content must be Serializable so that the whole EcmMessage can be serialized.
        return new EcmMessagePart(content, true);
    }

    /**
     * Creates NOT localized message part (classes implementing Serializable).
     *
     * @param content Content of this message part.
     */
    public static EcmMessagePart unlocalized(Serializable content) {
        return new EcmMessagePart(content, false);
    }

    /**
     * Returns the content.
     *
     * @return Returns the content.
     */
    public Object getContent() {
        return content;
    }

    /**
     * Returns <code>true</code> if this message part is to be localized, else
     * <code>false</code>.
     *
     * @return Returns <code>true</code> if this message part is to be localized,
     * else <code>false</code>.
     */
    public boolean isToBeLocalized() {
        return toBeLocalized;
    }

    /**
     * Returns formatted, localized for a locale this message part.
     *
     * @param locale Locale for which message part is to be formatted.
     *
     * @return Localized for a locale this message part.
     */
    public String toString(Locale locale) {
        String messageContent = this.content.toString();
        // Unlocalized parts return the raw content string and ignore the locale.
        if (!isToBeLocalized()) {
            return messageContent;
        }
        // Localizable content formats itself. Any other content's string is used as a key for
        // TextManager lookup in the given locale.
        return content instanceof Localizable l ? l.toString(locale)
                                                : TextManager.getManager().getString(messageContent, locale);

    }

    /**
     * Uses {@link #content} to be formatted to string.
     *
     * @return The String representation of this message part displayed inside '<code>[</code>' and '<code>]</code>' with:
     * '<code>(</code>' and '<code>)</code>' divider, whether message is localized or not.
     */
    @Override
    public String toString() {
        // Localized content "title" gives "[title (true)]". Null content was stored as an empty
        // string, so it gives "[ (false)]".
        return new StringBuilder("[").append(content).append(" (").append(toBeLocalized).append(")]").toString();
    }

}
