/*
 * Checked exception whose text is an EcmMessage made of message parts. Every instance starts with
 * a localized part keyed by its own runtime class name, and the set and add methods then replace
 * or append parts. Output comes either raw, by joining part contents, or rendered by the message
 * for a locale.
 */
package com.landero.ecm.engine.exceptions;

import com.landero.ecm.engine.objects.EcmMessage;
import com.landero.ecm.engine.objects.EcmMessagePart;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class EcmSimpleException extends EcmException {
	private static final long serialVersionUID = 1L;

	final private EcmMessage message = new EcmMessage();

	public EcmSimpleException() {
		clearMessages();
	}

	public EcmSimpleException(EcmMessagePart... messages) {
		this();
		message.addMessages(messages);
	}

	public EcmSimpleException(Collection<EcmMessagePart> messages) {
		this();
		messages.stream().forEach(message::addMessages);
	}

	public EcmSimpleException(Exception e) {
		this();
		addMessages(EcmMessagePart.unlocalized(e.getMessage()));
	}

	/**
	 * Resets to only the class-name key part, so subclasses get a translatable heading without
	 * passing it; both set methods call this first.
	 */
	public void clearMessages() {
		message.clearMessages();
		message.addMessages(EcmMessagePart.localized(this.getClass().getName()));
	}

	public void setMessages(EcmMessagePart... messages) {
		clearMessages();
		message.addMessages(messages);
	}

	public void setMessages(String... messages) {
		clearMessages();

		Stream.of(messages).map(EcmMessagePart::unlocalized).forEach(message::addMessages);
	}

	public void addMessages(EcmMessagePart... messages) {
		Stream.of(messages).forEach(message::addMessages);
	}

	public void addMessages(String... messages) {
		Stream.of(messages).map(EcmMessagePart::unlocalized).forEach(message::addMessages);
	}

	//
	// [OUTPUT]
	//

	public EcmMessage getMessages() {
		return message;
	}

	/**
	 * Skips null parts and null contents and joins the rest with colons; parts with contents a,
	 * null and b give a:b.
	 */
	public String toUnlocalizedString() {
		return message.getMessages().stream().filter(Objects::nonNull).map(EcmMessagePart::getContent).filter(Objects::nonNull).map(Object::toString).collect(Collectors.joining(":"));
	}

	public String toString(Locale locale) {
		return message.toString(locale);
	}

	@Override
	public String toString() {
		return message.toString();
	}
}
