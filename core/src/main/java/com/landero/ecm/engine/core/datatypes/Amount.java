package com.landero.ecm.engine.core.datatypes;

import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Representation of decimal number with 2 decimals, that is used mostly when working with money.
 *
 */
public class Amount extends AbstractDecimalNumber implements DataType<Amount> {

	private static final long serialVersionUID = 1L;

	/**
	 * Number of decimals
	 */
	private static final int NUMBER_OF_AMOUNT_DECIMALS = 2;

	/**
	 * 0
	 */
	public static final Amount ZERO = new Amount(AbstractDecimalNumber.ZERO);

	/**
	 * Constructs instance of {@link Amount} with 2 decimals, rounding given <b>value</b> to them.
	 *
	 * @param value <code>BigDecimal</code> to be rounded
	 */
	public Amount ( BigDecimal value ) {
		super(Amount.NUMBER_OF_AMOUNT_DECIMALS, value);
	}

	/**
	 * Constructs instance of {@link Amount} with 2 decimals, rounding given <b>value</b> to them.
	 *
	 * @param value primitive type <code>double</code> to be rounded
	 */
	public Amount ( double value ) {
		// BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than the
		// double's long binary expansion.
		this(BigDecimal.valueOf(value));
	}

	/**
	 * Multiplies this {@link Amount} with the given number.
	 *
	 * @param number number of type <code>double</code> to multiply with this instance
	 * @return instance that represents the result of multiplication
	 */
	public Amount multiplyBy ( double number ) {
		// The product is not scaled here; the constructor rounds it to 2 decimals.
		return new Amount(getValue().multiply(BigDecimal.valueOf(number)));
	}

	/**
	 * Divides this {@link Amount} by the given number.
	 *
	 * @param number number of type <code>double</code> to divide this instance with
	 * @return instance that represents the result of division
	 */
	public Amount divideBy ( double number ) {
		// The quotient is scaled to 2 decimals with DEFAULT_ROUNDING_MODE. Dividing by 0 throws
		// ArithmeticException.
		return new Amount(getValue().divide(BigDecimal.valueOf(number), NUMBER_OF_AMOUNT_DECIMALS, DEFAULT_ROUNDING_MODE));
	}

	/**
	 * Adds the given {@link Amount} to this instance and returns the result.
	 *
	 * @param amount instance to be added to this instance
	 * @return instance that represents the result of adding
	 */
	public Amount add ( Amount amount ) {
		// A null argument counts as zero, so x.add(null) gives a new Amount equal to x.
		BigDecimal correctAmount = amount != null ? amount.getValue() : BigDecimal.ZERO;

		return new Amount(getValue().add(correctAmount));
	}

	/**
	 * Subtracts the given {@link Amount} from this instance and returns the result.
	 *
	 * @param amount instance to be subtracted from this instance
	 * @return instance that represents the result of subtracting
	 */
	public Amount subtract ( Amount amount ) {
		// A null argument counts as zero, as in add.
		BigDecimal correctAmount = amount != null ? amount.getValue() : BigDecimal.ZERO;

		return new Amount(getValue().subtract(correctAmount));
	}

	/**
	 * Formats amount that this instance represents in the currency with the given {@link Locale}.
	 *
	 * @param locale instance of {@link Locale} (to determine currency)
	 * @return formatted amount
	 */
	@Override
	public String toString ( Locale locale ) {
		// The locale only picks the currency symbol and layout; the value is not converted. A new
		// format is built on each call.
		Format format = NumberFormat.getCurrencyInstance(locale);

		return format.format(getValue());
	}

	/**
	 * Compares this {@link Amount} with another {@link Amount} by comparing their values.
	 *
	 * @param other instance for comparison
	 * @return <ul>
	 * 		<li>negative value if this {@link Amount} is smaller than <b>other</b>,</li>
	 * 		<li>0 if this {@link Amount} is equal to <b>other</b>,</li>
	 * 		<li>positive value if this {@link Amount} is greater than <b>other</b>,</li>
	 * 		<li>1 if <b>other</b> is null.</li>
	 * </ul>
	 */
	@Override
	public int compareTo ( Amount other ) {
		if ( other == null ) {
			// Null sorts below every Amount.
			return 1;
		}

		// BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare as equal.
		return this.getValue().compareTo(other.getValue());
	}
}
