package com.landero.ecm.engine.core.datatypes;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Representation of decimal number with number of decimals given in constructor call.
 *
 */
public class DecimalNumber extends AbstractDecimalNumber implements DataType<DecimalNumber> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs instance of {@link DecimalNumber} with number of decimals given, rounding given <b>value</b> to them.
	 *
	 * @param decimals number of decimals
	 * @param value <code>BigDecimal</code>
	 */
	public DecimalNumber ( int decimals, BigDecimal value ) {
		super(decimals, value);
	}

	/**
	 * Constructs instance of {@link DecimalNumber} with number of decimals given, rounding given <b>value</b> to them.
	 *
	 * @param decimals number of decimals
	 * @param value primitive <code>double</code>
	 */
	public DecimalNumber ( int decimals, double value ) {
		this(decimals, BigDecimal.valueOf(value));
	}

	/**
	 * Multiplies this {@link DecimalNumber} with the given number.
	 *
	 * @param number number of type <code>double</code> to multiply with this instance
	 * @return instance that represents the result of multiplication
	 */
	public DecimalNumber multiplyBy ( double number ) {
		// The product is exact before the constructor rounds it once, half-even, to this
		// precision. With 2 decimals, 1.25 × 0.5 = 0.625 gives 0.62.
		return new DecimalNumber(getPrecision(), getValue().multiply(BigDecimal.valueOf(number)));
	}

	/**
	 * Divides this {@link DecimalNumber} by the given number.
	 *
	 * @param number number of type <code>double</code> to divide this instance with
	 * @return instance that represents the result of division
	 */
	public DecimalNumber divideBy ( double number ) {
		// The quotient is rounded half-even straight to this precision, so the constructor's
		// setScale changes nothing. 10.00 / 3 gives 3.33. Dividing by 0 throws
		// ArithmeticException.
		return new DecimalNumber(getPrecision(), getValue().divide(BigDecimal.valueOf(number), getPrecision(), DEFAULT_ROUNDING_MODE));
	}

	/**
	 * Adds the given {@link DecimalNumber} to this instance and returns the result.
	 *
	 * @param amount instance to be added to this instance
	 * @return instance that represents the result of adding
	 */
	public DecimalNumber add ( DecimalNumber amount ) {
		// A null amount counts as zero.
		BigDecimal correctNumber = amount != null ? amount.getValue() : BigDecimal.ZERO;

		// The result keeps this instance's precision, not the amount's. 1.00 plus 0.125 with 3
		// decimals gives 1.12.
		return new DecimalNumber(getPrecision(), getValue().add(correctNumber));
	}

	/**
	 * Subtracts the given {@link DecimalNumber} from this instance and returns the result.
	 *
	 * @param amount instance to be subtracted from this instance
	 * @return instance that represents the result of subtracting
	 */
	public DecimalNumber subtract ( DecimalNumber amount ) {
		// A null amount counts as zero.
		BigDecimal correctNumber = amount != null ? amount.getValue() : BigDecimal.ZERO;

		// As with add, the result is rounded to this instance's precision.
		return new DecimalNumber(getPrecision(), getValue().subtract(correctNumber));
	}

	/**
	 * Formats number that this instance represents in the format specified with the given {@link Locale}.
	 *
	 * @param locale instance of {@link Locale}
	 * @return formatted number
	 */
	@Override
	public String toString ( Locale locale ) {
		NumberFormat format = NumberFormat.getInstance(locale);
		// Setting both minimum and maximum fraction digits to the precision keeps trailing zeros,
		// so 2 decimals shows 1.50, not 1.5. Grouping and separators follow the locale.
		format.setMinimumFractionDigits(getPrecision());
		format.setMaximumFractionDigits(getPrecision());

		return format.format(getValue());
	}

	/**
	 * Compares this {@link DecimalNumber} with another {@link DecimalNumber} by comparing their <code>BigDecimal</code> values.
	 *
	 * @param other instance for comparison
	 * @return <ul>
	 * 		<li>negative value if this {@link DecimalNumber} is smaller than <b>other</b>,</li>
	 * 		<li>0 if this {@link DecimalNumber} is equal to <b>other</b>,</li>
	 * 		<li>positive value if this {@link DecimalNumber} is greater than <b>other</b>,</li>
	 * 		<li>1 if <b>other</b> is null.</li>
	 * </ul>
	 */
	@Override
	public int compareTo ( DecimalNumber other ) {
		if ( other == null ) {
			return 1;
		}

		// BigDecimal.compareTo ignores scale, so 1.0 with 1 decimal and 1.00 with 2 compare as 0
		// even though equals returns false.
		return this.getValue().compareTo(other.getValue());
	}
}
