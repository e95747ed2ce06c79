package com.landero.ecm.engine.core.datatypes;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * Base class for decimal numbers with specified number of decimals and default rounding mode {@link RoundingMode#HALF_EVEN}.
 *
 */
abstract class AbstractDecimalNumber implements Serializable {

	private static final long serialVersionUID = 1L;

	protected static final BigDecimal ZERO = BigDecimal.ZERO;

	protected static final RoundingMode DEFAULT_ROUNDING_MODE = RoundingMode.HALF_EVEN;

	private final BigDecimal value;
	private final int decimals;

	/**
	 * Constructs instance of {@link AbstractDecimalNumber} with given number of decimals, rounding given <b>value</b> to them.
	 *
	 * @param decimals number of decimals
	 * @param value <code>BigDecimal</code> to be rounded; <code>null</code> is treated as 0
	 */
	protected AbstractDecimalNumber ( int decimals, BigDecimal value ) {
		this.decimals = decimals;

		BigDecimal correctValue = value != null ? value : ZERO;

		// Rounds half-even to the given number of decimals, so the stored scale always equals
		// decimals. With 2 decimals, 2.345 becomes 2.34 and 2.355 becomes 2.36.
		this.value = correctValue.setScale(decimals, DEFAULT_ROUNDING_MODE);
	}

	/**
	 * Constructs instance of {@link AbstractDecimalNumber} with given number of decimals, rounding given <b>value</b> to them.
	 *
	 * @param decimals number of decimals
	 * @param value primitive type <code>double</code> to be rounded
	 */
	protected AbstractDecimalNumber ( int decimals, double value ) {
		// BigDecimal.valueOf goes through the double's shortest string form, so 0.1 stays 0.1
		// rather than its binary expansion. NaN and infinities throw NumberFormatException.
		this(decimals, BigDecimal.valueOf(value));
	}

	/**
	 * Constructs a {@link AbstractDecimalNumber} of value 0 with 0 decimals.
	 */
	protected AbstractDecimalNumber ( ) {
		this(0, 0.0);
	}

	/**
	 * @return <code>BigDecimal</code> representing this instance
	 */
	final public BigDecimal getValue ( ) {
		return this.value;
	}

	/**
	 * @return number of decimals
	 */
	final public int getPrecision ( ) {
		return this.decimals;
	}

	/**
	 * @return value represented as string
	 */
	@Override
	public String toString ( ) {
		// Plain form never switches to exponent notation, whatever the scale.
		return this.value.toPlainString();
	}

	/**
	 * @return hash code of this instance
	 */
	@Override
	public int hashCode ( ) {
		// Hashes on the same fields that equals compares, keeping the two consistent.
		return Objects.hash(this.value, this.decimals);
	}

	/**
	 * Compares this instance with another object. Two instances are equal if both are {@link AbstractDecimalNumber}s
	 * and have same <code>value</code> and <code>decimals</code>.
	 *
	 * @param other other instance
	 * @return true if this instance is equals to the other instance; false otherwise
	 */
	@Override
	public boolean equals ( Object other ) {
		if ( this == other ) return true;

		if ( Objects.isNull(other) ) return false;

		// Any subclass instance can match, so instances of two different subclasses are equal when
		// value and decimals agree.
		if ( other instanceof AbstractDecimalNumber ) {
			AbstractDecimalNumber that = (AbstractDecimalNumber) other;

			// Numbers with different decimals are never equal, e.g. 1.0 with 1 decimal and 1.00
			// with 2. Within the same decimals the scales match, so BigDecimal.equals amounts to
			// numeric equality.
			return ( Objects.equals(this.value, that.value) && Objects.equals(this.decimals, that.decimals) );
		}

		return false;
	}

}
