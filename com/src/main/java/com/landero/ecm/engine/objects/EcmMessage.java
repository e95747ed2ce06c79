package com.landero.ecm.engine.objects;

import com.landero.ecm.engine.i18n.TextManager;
import com.landero.ecm.engine.services.EcmServiceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Class for creating messages to be returned to applicable clients. Could be locale language sensitive if message parts is marked as localizable.
 * @see EcmMessagePart
 * @see TextManager
 */
public final class EcmMessage implements Serializable {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Message content. This list is not synchronized, so concurrent changes may lead to inconsistent message.
	 */
	private final List<EcmMessagePart> messages = new ArrayList<>();
	
	/**
	 * Removes previously added message parts.
	 * @see #addMessages(EcmMessagePart...)
	 */
	public void clearMessages() {
		messages.clear();
	}
	
	/**
	 * Add message parts to be returned to applicable client.
	 * @param messages the list of message parts 
	 */
	public void addMessages(EcmMessagePart... messages) {
		// Null parts are skipped silently, but a null array itself makes Stream.of throw
		// NullPointerException.
		Stream.of(messages).filter(Objects::nonNull).forEach(this.messages::add);
	}
	
	/**
	 * Set actual list of message parts. Performs call to {@link #clearMessages()} and then {@link #addMessages(EcmMessagePart...)} method. 
	 * @param messages the list of message parts 
	 */
	public void setMessages(EcmMessagePart... messages) {
		// Clears before adding, so a call with no arguments leaves the message empty.
		clearMessages();
		addMessages(messages);
	}	

	/**
	 * Returns message parts to be returned to applicable client.
	 * @return message parts list.
	 * @see #addMessages(EcmMessagePart...)
	 * @see #setMessages(EcmMessagePart...)
	 */
	public List<EcmMessagePart> getMessages() {
		// Returns the live internal list, not a copy; changes made through it change this message.
		return messages;
	}
	
	/**
	 * Evaluates provided message part into string form, usable for textual representations of this object.
	 * @param messagePart the message part to be condensed into string
	 * @param locale requested locale if text is to be localized
	 * @return string representation of provided message part
	 */
	private String evaluate(EcmMessagePart messagePart, Locale locale) {
		// Content must be non-null here, otherwise toString throws NullPointerException.
		if (!messagePart.isToBeLocalized()) {
			return messagePart.getContent().toString();
		}
		// With no text manager available, a localized part falls back to its raw content text
		// instead of failing.
		TextManager textManager = EcmServiceManager.getTextManager();
		return textManager != null ? textManager.getString(messagePart.getContent().toString(), locale) : messagePart.getContent().toString();
	}	
	
	/**
	 * Joins message parts into one string on locale specific manner.
	 * @param locale requested locale if text is to be localized
	 * @return string composed of all message parts
	 */
	public String toString(Locale locale) {
		// Parts are joined with no separator, for example "Error: " and "x" give "Error: x". Nulls
		// returned by the text manager are dropped.
		return messages.stream()
			.filter(Objects::nonNull)
			.map((message) -> evaluate(message, locale))
			.filter(Objects::nonNull)
			.collect(Collectors.joining());
	}

	/**
	 * Joins message parts into one string in non-locale specific manner. All message parts will be resolved without text manager. Used primarily for logging purposes.
	 * @return string composed of all message parts
	 */
	@Override
	public String toString() {
		// Uses each part's bracketed form joined by ":", for example "[a (false)]:[b (true)]". The
		// text manager is never used here.
		return messages.stream().map(EcmMessagePart::toString).collect(Collectors.joining(":"));	
	}

}
