package com.landero.ecm.engine.objects;

import java.io.Serializable;

/**
 * Class for defining message which must be returned to applicable clients. Different parts of message could be or not marked as messages which must be localized according to 
 * client's expectancies. Also, it is necessary to provide content of message part which could be serialized.
 * @see EcmMessage
 */
public class EcmMessagePart implements Serializable {

	/**
	 * Serial version UID 
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Content of this message part. Content must be serializable.
	 */
	private Serializable content;
	
	/**
	 * Identifier which indicates whether message part is or not to be localized. 
	 */
	private boolean toBeLocalized;

	/**
	 * Creates message part with provided content and localizable setting.
	 * @param content content of this message part
	 * @param toBeLocalized identifier which indicates whether message part is or not to be localized.
	 */
	private EcmMessagePart(Serializable content, boolean toBeLocalized) {
		// Private, so parts are made only through the factories. With no setters, content and the
		// localize flag are fixed for the part's life.
		this.content = content;
		this.toBeLocalized = toBeLocalized;
	}

	/**
	 * Creates message part which must be localized using text manager.
	 * @param content content of this message part
	 * @return created message part
	 * @see EcmMessagePart#EcmMessagePart(Serializable, boolean)
	 */
	public static EcmMessagePart localized(Serializable content) {
		// For localized parts, EcmMessage uses the content's toString as the lookup key for the
		// text manager.
		return new EcmMessagePart(content, true);
	}
	
	/**
	 * Creates message part which must not be localized.
	 * @param content content of this message part
	 * @return created message part
	 * @see EcmMessagePart#EcmMessagePart(Serializable, boolean)
	 */
	public static EcmMessagePart unlocalized(Serializable content) {
		return new EcmMessagePart(content, false);
	}
	
	/**
	 * Returns content of message part.
	 * @return the content of this message part.
	 */
	public Object getContent() {
		// Stored as Serializable but returned as Object, so callers need a cast to get the
		// serializable type back.
		return content;
	}
	
	/**
	 * Returns an indicator whether this message part must be localized using text manager.
	 * @return true if this message part must be localized, and otherwise false.
	 * @see EcmMessagePart#localized(Serializable)
	 * @see EcmMessagePart#unlocalized(Serializable)
	 */
	public boolean isToBeLocalized() {
		return toBeLocalized;
	}
	
	/**
	 * Returns string representation of this message part.
	 * @return string representation of this message part
	 * @see #getContent()
	 * @see #isToBeLocalized()
	 */
	@Override
	public String toString() {
		// For example, "[Hello (false)]"; null content prints as "null".
		return "[" + content + " (" + toBeLocalized + ")]";
	}
	
}
