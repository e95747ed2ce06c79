/*
 * Holds a decimal value shown as a percent. Formatting follows the locale's percent style, and
 * ordering compares the values that getValue returns.
 */
package com.landero.ecm.engine.core.datatypes;

import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 
 * Represents percentage value
 *
 */
public class Percentage extends AbstractDecimalNumber implements DataType<Percentage> {
    
    private static final long serialVersionUID = 1L;

    public Percentage(int scale, BigDecimal value) {
        super(scale, value);
    }

    public Percentage(int scale, double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes 0.1
        // and not the long binary expansion of that double.
        this(scale, BigDecimal.valueOf(value));
    }

    @Override
    public String toString(Locale locale) {
        // The percent format multiplies by 100 and, by default, shows no fraction digits: a value
        // of 0.256 prints as 26% in an English locale.
        Format format = NumberFormat.getPercentInstance(locale);
        return format.format(getValue());
    }

    @Override
    public int compareTo(final Percentage other) {
        // Any instance ranks above null, so nulls sort first in an ascending order.
        if (other == null) return 1;
        return this.getValue().compareTo(other.getValue());
    }

}
