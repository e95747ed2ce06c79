package com.landero.ecm.engine.core.datatypes;

import java.io.Serializable;

/**
 * Class that represents id of an entity.
 * The id is stored as the result of {@link Object#toString()} of the given object ("" for <code>null</code>).<br>
 *
 */
public class Id implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String value;

	private Id ( Object id ) {
		// Null and "" give equal Ids. Ids from different types with the same text are also equal:
		// Id.of(1) equals Id.of("1").
		value = id != null ? id.toString() : "";
	}

	/**
	 * Returns {@link Id} that corresponds to inputted id.
	 *
	 * @param object id of some entity
	 * @return instance that represents given id
	 */
	public static Id of ( Object object ) {
		return new Id(object);
	}

	/**
	 * @return id that represents this {@link Id}
	 */
	public String getValue ( ) {
		return this.value;
	}

	/**
	 * Hash code for this instance equals the {@link #value} instance hash code.
	 */
	@Override
	public int hashCode ( ) {
		return value == null ? 0 : value.hashCode();
	}

	/**
	 * Instances are equal if {@link #value} fields of this instance and inputted instance are equal.
	 */
	@Override
	public boolean equals ( Object other ) {
		if ( other instanceof Id ) {
			Id that = (Id) other;

			// value is never null because the constructor replaces null with "", so this cannot
			// throw.
			return this.value.equals(that.value);
		}

		return false;
	}

	/**
	 * Returns {@link #value} of this {@link Id}.
	 *
	 * @return {@link #value} of this instance
	 */
	@Override
	public String toString ( ) {
		return value;
	}
}
