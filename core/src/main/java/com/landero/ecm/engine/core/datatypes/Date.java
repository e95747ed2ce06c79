package com.landero.ecm.engine.core.datatypes;

import com.landero.ecm.engine.system.EngineConstants;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

/**
 * Class that wraps {@link LocalDate} class.
 * Default format is dd-MM-yyyy. This class represents YEAR, MONTH, DAY properties. Since this class stores date, time is not stored.
 * This class realizes {@link DataType}.
 * <p>
 * String representation is performed by {@link DateTimeFormatter}.
 *
 */
public final class Date implements DataType<Date> {

	private static final long serialVersionUID = 1L;

	/**
	 * Default date format for this class
	 */
	public static final String DEFAULT_DATE_FORMAT = "dd-MM-yyyy";

	/**
	 * Units that can be used by {@link #add(long, Unit)} method.
	 */
	public enum Unit {
	/**
	 * Days
	 */DAYS(ChronoUnit.DAYS),
	/**
	 * Weeks
	 */WEEKS(ChronoUnit.WEEKS),
	/**
	 * Months
	 */MONTHS(ChronoUnit.MONTHS),
	/**
	 * Years
	 */YEARS(ChronoUnit.YEARS);

		private ChronoUnit chronoUnit;

		Unit ( ChronoUnit chronoUnit ) {
			this.chronoUnit = chronoUnit;
		}
	}

	private static final DateTimeFormatter DEFAULT_FORMATTER = DateTimeFormatter.ofPattern(DEFAULT_DATE_FORMAT);
	private static final String FORMATTED_NULL_DATE = "";

	private final LocalDate value;

	private Date ( LocalDate date ) {
		// A null date stands for the current date, so the value field is never null.
		this.value = date != null ? date : LocalDate.now();
	}

	/**
	 * Converts the inputted value to {@link Date}.
	 *
	 * @param date a {@link java.time.LocalDate} to be represented like {@link Date} instance
	 * @return representation of the inputted date
	 */
	public static Date of ( LocalDate date ) {
		LocalDate localDate = date != null ? date : LocalDate.now();
		return new Date(localDate);
	}

	/**
	 * Converts the inputted value to {@link Date}.
	 *
	 * @param dateTime a {@link DateTime} to be represented like {@link Date} instance
	 * @return representation of the inputted date
	 */
	public static Date of ( DateTime dateTime ) {
		// Only year, month and day are taken; the time part is dropped. A null argument gives
		// today.
		LocalDate localDate = dateTime != null ? LocalDate.of(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()) : LocalDate.now();
		return new Date(localDate);
	}

	/**
	 * Converts the inputted value to {@link Date}.
	 *
	 * @param date a {@link Date} to be represented like {@link Date} instance
	 * @return representation of the inputted date
	 */
	public static Date of ( Date date ) {
		// Null gives today, not null.
		return date != null ? Date.of(date.toLocalDate()) : Date.now();
	}

	/**
	 * Returns current date.
	 *
	 * @return current date
	 */
	public static Date now ( ) {
		return Date.of(LocalDate.now());
	}

	/**
	 * Returns date that represents first day of the year to which this date belongs to.
	 *
	 * @return instance that represents first day of the year of this instance
	 */
	public Date toStartOfYear ( ) {
		// Keeps the year; month and day become 1 January.
		LocalDate localDate = value.with(TemporalAdjusters.firstDayOfYear());
		return new Date(localDate);
	}

	/**
	 * Returns date that represents last day of the year to which this date belongs to.
	 *
	 * @return instance that represents last day of the year of this instance
	 */
	public Date toEndOfYear ( ) {
		// Keeps the year; month and day become 31 December.
		LocalDate localDate = value.with(TemporalAdjusters.lastDayOfYear());
		return new Date(localDate);
	}

	/**
	 * Returns {@link Date} instance that is result of adding date units specified with <b>unit</b> to this instance.
	 *
	 * @param amountToAdd number of units of date to be added to this instance; negative values are subtracted
	 * @param unit any value of {@link Unit}; if <code>null</code>, a copy of this instance is returned
	 * @return instance that represents sum of this instance and <b>amountToAdd</b> units specified with <b>unit</b>
	 */
	public Date add ( long amountToAdd, Unit unit ) {
		if ( unit != null ) {
			// MONTHS and YEARS clamp to the last valid day of the target month. 31 January plus
			// one month gives the last day of February, and 29 February 2024 plus one year gives
			// 28 February 2025.
			LocalDate localDate = amountToAdd < 0 ? value.minus(-amountToAdd, unit.chronoUnit) : value.plus(amountToAdd, unit.chronoUnit);
			return new Date(localDate);
		}

		// A null unit gives an equal new instance, not the same reference.
		return Date.of(this);
	}

	/**
	 * @return year part of this instance
	 */
	public int getYear ( ) {
		return value.getYear();
	}

	/**
	 * @return month part of this instance
	 */
	public int getMonth ( ) {
		// Month is numbered 1 to 12.
		return value.getMonth().getValue();
	}

	/**
	 * @return day part of this instance
	 */
	public int getDay ( ) {
		return value.getDayOfMonth();
	}

	/**
	 * Gets the {@link java.time.LocalDate} part of this instance.
	 *
	 * @return <code>LocalDate</code> corresponding to this instance
	 */
	public LocalDate toLocalDate ( ) {
		return this.value;
	}

	/**
	 * Gets the <code>java.util.Date</code> corresponding to the start of this day in the system default time zone.
	 *
	 * @return <code>java.util.Date</code> corresponding to this instance
	 */
	public java.util.Date toJavaUtilDate ( ) {
		// The result depends on the JVM default time zone. If midnight falls in a daylight-saving
		// gap there, the instant moves forward by the length of the gap.
		return java.util.Date.from(value.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
	}

	private String toFormattedString ( final DateTimeFormatter formatter ) {
		// A null formatter falls back to dd-MM-yyyy.
		return formatter != null ? formatter.format(this.value) : DEFAULT_FORMATTER.format(this.value);
	}

	/**
	 * Returns string representation of this instance in the default format <code>dd-MM-yyyy</code>.
	 *
	 * @return string representation of this {@link Date}
	 */
	@Override
	public String toString ( ) {
		return toFormattedString(Date.DEFAULT_FORMATTER);
	}

	/**
	 * Formats this instance with the given <b>formatter</b>; if it is <code>null</code>, {@link #toString()} is used.
	 *
	 * @param formatter {@link DateTimeFormatter} instance
	 * @return formatted string representation of this instance
	 */
	public String toString ( final DateTimeFormatter formatter ) {
		return formatter != null ? toFormattedString(formatter) : toString();
	}

	/**
	 * Difference between this method and {@link #toString()} and {@link #toString(String)} is that
	 * this method is used when a locale is inputted. The formatter used is the medium localized date format
	 * for the inputted locale (or {@link EngineConstants#DEFAULT_LOCALE} if it is <code>null</code>).
	 *
	 * @param locale - instance of {@link Locale}
	 * @return string representation of the {@link Date} corresponding to the locale inputted
	 */
	@Override
	public String toString ( Locale locale ) {
		// The text depends on the locale's medium date style, so it differs between locales. A
		// null locale uses EngineConstants.DEFAULT_LOCALE.
		DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale != null ? locale : EngineConstants.DEFAULT_LOCALE);

		return toFormattedString(formatter);
	}

	/**
	 * Difference between this method and {@link #toString(Date, Locale)} and {@link #toString()} is that
	 * this method is used when a pattern is inputted. String representation is created by
	 * {@link DateTimeFormatter} created from that pattern.
	 *
	 * @param formatDescription pattern in format given in {@link DateTimeFormatter}; if <code>null</code>, the default format is used
	 * @return formatted string representation of this instance
	 */
	public String toString ( final String formatDescription ) {
		// A new formatter is built on every call. An invalid pattern throws
		// IllegalArgumentException, and a pattern with time fields fails when formatting, because
		// LocalDate has no time.
		return toFormattedString(formatDescription != null ? DateTimeFormatter.ofPattern(formatDescription) : Date.DEFAULT_FORMATTER);
	}

	public static String toString ( final Date date, final Locale locale ) {
		// A null date yields the empty string, never the current date.
		return date != null ? date.toString(locale) : FORMATTED_NULL_DATE;
	}

	/**
	 * Any value of <b>date</b> equal to null is treated like "".
	 *
	 * @param date instance to be formatted
	 * @param formatDescription in format given in {@link DateTimeFormatter}
	 * @return formatted string associated for those inputs
	 * @see #toString(String)
	 */
	public static String toString ( final Date date, final String formatDescription ) {
		return date != null ? date.toString(formatDescription) : FORMATTED_NULL_DATE;
	}

	/**
	 * Any value of <b>date</b> equal to null is treated like "".
	 *
	 * @param date instance to be formatted
	 * @param formatter {@link DateTimeFormatter} instance
	 * @return formatted string associated for those inputs
	 * @see #toString(DateTimeFormatter)
	 */
	public static String toString ( final Date date, final DateTimeFormatter formatter ) {
		return date != null ? date.toString(formatter) : FORMATTED_NULL_DATE;
	}

	/**
	 * Gives a comparison between this Date and another one; delegates to
	 * {@link LocalDate#compareTo(java.time.chrono.ChronoLocalDate)}.
	 *
	 * @param other instance for comparison
	 * @return negative value if this {@link Date} is smaller than <b>other</b>, 0 if this {@link Date}
	 * 		is equal to <b>other</b>, positive value if this {@link Date} is greater than <b>other</b>; 1 if <b>other</b> is null
	 */
	@Override
	public int compareTo ( Date other ) {
		// Any non-null Date sorts after null.
		if ( other == null ) {
			return 1;
		}

		return this.value.compareTo(other.value);
	}

	/**
	 * Gives a comparison between this Date and the date part of a {@link DateTime}.
	 *
	 * @param other instance for comparison
	 * @return negative value if this {@link Date} is smaller than date of <b>other</b>, 0 if this {@link Date}
	 * 		is equal to date of <b>other</b>, positive value if this {@link Date} is greater than date of <b>other</b>; 1 if <b>other</b> is null
	 */
	public int compareTo ( DateTime other ) {
		if ( other == null ) {
			return 1;
		}

		// Only the date part of other counts, so a Date and a DateTime later on that same day
		// compare as 0.
		return this.compareTo(other.toDate());
	}

	/**
	 * Checks whether the date of <b>otherDateTime</b> is the same as this date.
	 *
	 * @param otherDateTime date and time to compare with
	 * @return true if <code>otherDateTime</code>'s date is the same as date of this object
	 * @see DateTime#isSameDateAs(Date)
	 */
	public boolean isSameDateAs ( DateTime otherDateTime ) {
		// A null argument is never the same date.
		if ( otherDateTime == null ) return false;

		Date otherDate = Date.of(otherDateTime);

		return this.equals(otherDate);
	}

	/**
	 * Elements on which {@link #hashCode()} is executed are an object of type <code>LocalDate</code>.
	 */
	@Override
	public int hashCode ( ) {
		return value.hashCode();
	}

	/**
	 * {@link Date} instances are equal if LocalDates of this instance and inputted instance are equal.
	 */
	@Override
	public boolean equals ( Object other ) {
		// instanceof is false for null and for DateTime, so a Date never equals a DateTime of the
		// same day.
		if ( other instanceof Date ) {
			Date that = (Date) other;

			return this.value.equals(that.value);
		}

		return false;
	}
}
