/*
 * Checks the fixed-precision number types Amount, DecimalNumber and Percentage, and the text-based
 * Id. Amounts keep two decimals and round half to even. A null operand is ignored in arithmetic
 * and sorts below any value, and an Amount survives Java serialization.
 */
package com.landero.ecm.engine.core.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class DecimalNumbersTest {

	@Test
	void amountsRoundHalfEvenToTwoDecimals() throws Exception {
		// Half-even rounding: 2.345 goes down to the even 2.34, while 2.355 goes up to 2.36.
		assertEquals("2.34", new Amount(2.345).toString());
		assertEquals("2.36", new Amount(2.355).toString());
		assertEquals("0.00", new Amount(null).toString());
		assertEquals(new Amount(10.01), new Amount(10).add(new Amount(0.005)).add(new Amount(0.006)));
		assertEquals(new Amount(9.99), new Amount(10).subtract(new Amount(0.01)).subtract(null));
		// 10 divided by 3 is 3.333…, kept at two decimals as 3.33.
		assertEquals(new Amount(3.33), new Amount(10).divideBy(3));
		// 0.25 times 0.5 is 0.125, which half-even rounding turns into 0.12.
		assertEquals(new Amount(0.12), new Amount(0.25).multiplyBy(0.5));
		// The locale form is a currency string, here US dollars with grouping.
		assertEquals("$1,234.50", new Amount(1234.5).toString(Locale.US));
		assertTrue(new Amount(1).compareTo(null) > 0);
		assertTrue(new Amount(1).compareTo(new Amount(1.01)) < 0);
		assertEquals(Amount.ZERO, new Amount(0.004));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream output = new ObjectOutputStream(bytes)) {
			output.writeObject(new Amount(12.5));
		}
		try (ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertEquals(new Amount(12.5), input.readObject());
		}
	}

	@Test
	void decimalNumbersKeepTheirPrecision() {
		// Precision 3 shows 1.23456 as 1.235.
		DecimalNumber number = new DecimalNumber(3, new BigDecimal("1.23456"));

		assertEquals("1.235", number.toString());
		// A sum with a lower-precision operand keeps precision 3; 1.23456 plus 0.05 is 1.28456,
		// shown as 1.285.
		assertEquals(3, number.add(new DecimalNumber(1, 0.05)).getPrecision());
		assertEquals("1.285", number.add(new DecimalNumber(2, 0.05)).toString());
		assertEquals("0.412", number.divideBy(3).toString());
		assertEquals("2.470", number.multiplyBy(2).toString());
		assertEquals("1.235", number.subtract(null).toString());
		assertEquals("1.234,5", new DecimalNumber(1, 1234.5).toString(Locale.GERMANY));
		assertEquals("1.23450", new DecimalNumber(5, 1.2345).toString(Locale.US));
		// compareTo looks only at the value, while equals also compares precision.
		assertEquals(0, new DecimalNumber(1, 2).compareTo(new DecimalNumber(3, 2)));
		assertNotEquals(new DecimalNumber(1, 2), new DecimalNumber(3, 2));
		assertTrue(number.compareTo(null) > 0);
	}

	@Test
	void percentagesFormatByLocale() {
		Percentage percentage = new Percentage(4, 0.12345);

		// 0.12345 rounds half-even to 0.1234 at precision 4, while the US locale form is a whole
		// percent, 12%.
		assertEquals("0.1234", percentage.toString());
		assertEquals("12%", percentage.toString(Locale.US));
		assertTrue(percentage.compareTo(new Percentage(2, 0.13)) < 0);
		assertTrue(percentage.compareTo(null) > 0);
	}

	@Test
	void idsCompareByText() {
		// Ids built from the number 15 and from the text "15" are equal and hash alike, and a null
		// gives an empty value.
		assertEquals(Id.of(15), Id.of("15"));
		assertEquals("", Id.of(null).getValue());
		// An Id is not equal to a plain String of the same text.
		assertNotEquals(Id.of(15), "15");
		assertEquals(Id.of(15).hashCode(), Id.of("15").hashCode());
	}
}
