package com.landero.ecm.engine.core.datatypes;

import com.landero.ecm.engine.system.EngineConstants;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/**
 * Class that wraps {@link LocalDateTime} class.
 * This class represents YEAR, MONTH, DAY, HOUR, MINUTE, SECOND and sub-second properties.
 * This class realizes {@link DataType}. <br>
 *
 * For formatting to String 'dd-MM-yyyy HH:mm:ss' format is chosen by default (according to {@link DateTimeFormatter}).
 *
 */
public final class DateTime implements DataType<DateTime> {

	private static final long serialVersionUID = 1L;

	/**
	 * Default pattern of date and time
	 */
	public static final String DEFAULT_DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";

	/**
	 * Units that can be used by {@link #add(long, Unit)} method.
	 */
	public enum Unit {
	/**
	 * Nanoseconds
	 */NANOS(ChronoUnit.NANOS),
	/**
	 * Microseconds
	 */MICROS(ChronoUnit.MICROS),
	/**
	 * Milliseconds
	 */MILLIS(ChronoUnit.MILLIS),
	/**
	 * Seconds
	 */SECONDS(ChronoUnit.SECONDS),
	/**
	 * Minutes
	 */MINUTES(ChronoUnit.MINUTES),
	/**
	 * Hours
	 */HOURS(ChronoUnit.HOURS),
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

	private static final DateTimeFormatter DEFAULT_FORMATTER = DateTimeFormatter.ofPattern(DEFAULT_DATE_TIME_FORMAT);
	private static final String FORMATTED_NULL_DATE_TIME = "";

	private final LocalDateTime value;

	private DateTime ( LocalDateTime datetime ) {
		// A null value stands for the current date and time, so the value field is never null.
		this.value = datetime != null ? datetime : LocalDateTime.now();
	}

	/**
	 * Converts the inputted value to {@link DateTime}.
	 *
	 * @param datetime a {@link java.time.LocalDateTime} to be represented like {@link DateTime} instance
	 * @return representation of the inputted date-time
	 */
	public static DateTime of ( LocalDateTime datetime ) {
		LocalDateTime localDateTime = datetime != null ? datetime : LocalDateTime.now();
		return new DateTime(localDateTime);
	}

	/**
	 * Converts the inputted values to {@link DateTime}.
	 *
	 * @param date a {@link Date} to be represented like {@link DateTime} instance
	 * @param time a {@link Time} to be represented like {@link DateTime} instance
	 * @return representation of the inputted date and time
	 */
	public static DateTime of ( Date date, Time time ) {
		// Each missing part is replaced with the current one on its own: of(null, t) gives today
		// at t. The two parts come from separate clock reads.
		LocalDateTime datetime = LocalDateTime.of(date != null ? date.toLocalDate() : LocalDate.now(), time != null ? time.toLocalTime() : LocalTime.now());
		return new DateTime(datetime);
	}

	/**
	 * Transforms just date to {@link DateTime} with zero time.
	 *
	 * @param date date to be transformed
	 * @return instance representing <b>date</b> at zero time
	 */
	public static DateTime of ( Date date ) {
		// A null date passes through as today via of(Date, Time).
		return DateTime.of(date, Time.zero());
	}

	/**
	 * Transforms just date to {@link DateTime} with zero time.
	 *
	 * @param date date to be transformed
	 * @return instance representing <b>date</b> at zero time
	 */
	public static DateTime of ( LocalDate date ) {
		// Date.of turns a null LocalDate into today before it is combined with Time.zero().
		return DateTime.of(Date.of(date), Time.zero());
	}

	/**
	 * Converts the inputted value to {@link DateTime}.
	 *
	 * @param datetime a <code>DateTime</code> to be represented like <code>DateTime</code> instance
	 * @return representation of the inputted date-time
	 */
	public static DateTime of ( DateTime datetime ) {
		return datetime != null ? DateTime.of(datetime.toLocalDateTime()) : DateTime.now();
	}

	/**
	 * Converts the inputted value to {@link DateTime}.
	 *
	 * @param datetime a <code>java.util.Date</code> to be represented like <code>DateTime</code> instance
	 * @return instance representing <code>datetime</code>; if inputted value is <code>null</code> current date and time is returned
	 */
	public static DateTime of ( java.util.Date datetime ) {
		// The instant is read as wall-clock time in the JVM default zone. It round-trips with
		// toJavaUtilDate only while that zone stays the same.
		return datetime != null ? DateTime.of(LocalDateTime.ofInstant(datetime.toInstant(), ZoneId.systemDefault())) : DateTime.now();
	}

	/**
	 * Returns current date and time.
	 *
	 * @return current date and time
	 */
	public static DateTime now ( ) {
		return DateTime.of(LocalDateTime.now());
	}

	/**
	 * Returns DateTime that represents first day of the year to which this DateTime belongs to.
	 *
	 * @return instance that represents first day of the year of this instance
	 */
	public DateTime toStartOfYear ( ) {
		// Midnight on 1 January of the same year.
		LocalDateTime localDateTime = LocalDateTime.of(value.getYear(), 1, 1, 0, 0, 0, 0);
		return new DateTime(localDateTime);
	}

	/**
	 * Returns DateTime that represents last day of the year to which this DateTime belongs to.
	 *
	 * @return instance that represents last day of the year of this instance
	 */
	public DateTime toEndOfYear ( ) {
		// 999999999 is the largest nanosecond of a second, so this is the last representable
		// moment of the year. It can serve as an inclusive upper bound.
		LocalDateTime localDateTime = LocalDateTime.of(value.getYear(), 12, 31, 23, 59, 59, 999999999);
		return new DateTime(localDateTime);
	}

	/**
	 * Returns DateTime that represents start of the day to which this DateTime belongs to.
	 *
	 * @return instance that represents start of the day to which this DateTime belongs to
	 */
	public DateTime toStartOfDay ( ) {
		// Drops the time of day; the date is kept.
		LocalDateTime localDateTime = LocalDateTime.of(value.getYear(), value.getMonth(), value.getDayOfMonth(), 0, 0, 0, 0);
		return new DateTime(localDateTime);
	}

	/**
	 * Returns DateTime that represents end of the day to which this DateTime belongs to.
	 *
	 * @return instance that represents end of the day to which this DateTime belongs to
	 */
	public DateTime toEndOfDay ( ) {
		// Last representable nanosecond of the day, usable as an inclusive upper bound.
		LocalDateTime localDateTime = LocalDateTime.of(value.getYear(), value.getMonth(), value.getDayOfMonth(), 23, 59, 59, 999999999);
		return new DateTime(localDateTime);
	}

	/**
	 * Returns {@link DateTime} instance that is result of adding units specified with <b>unit</b> to this instance.
	 *
	 * @param amountToAdd number of units to be added to this instance; negative values are subtracted
	 * @param unit any value of {@link Unit}; if <code>null</code>, a copy of this instance is returned
	 * @return instance that represents sum of this instance and <b>amountToAdd</b> units specified with <b>unit</b>
	 */
	public DateTime add ( long amountToAdd, Unit unit ) {
		if ( unit != null ) {
			// Time units roll over into the date, e.g. 23:30 plus one hour gives 00:30 on the next
			// day. There is no zone, so DAYS always moves the wall-clock time by exactly one
			// calendar day. MONTHS and YEARS clamp to the end of the month as in
			// LocalDateTime.plus.
			LocalDateTime localDateTime = amountToAdd < 0 ? value.minus(-amountToAdd, unit.chronoUnit) : value.plus(amountToAdd, unit.chronoUnit);
			return new DateTime(localDateTime);
		}

		// A null unit gives an equal new instance, not the same reference.
		return DateTime.of(this);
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
		return value.getMonth().getValue();
	}

	/**
	 * @return day part of this instance
	 */
	public int getDay ( ) {
		return value.getDayOfMonth();
	}

	/**
	 * @return hour part of this instance
	 */
	public int getHour ( ) {
		return value.getHour();
	}

	/**
	 * @return minute part of this instance
	 */
	public int getMinute ( ) {
		return value.getMinute();
	}

	/**
	 * @return second part of this instance
	 */
	public int getSecond ( ) {
		return value.getSecond();
	}

	/**
	 * @return millisecond part of this instance
	 */
	public int getMillisecond ( ) {
		// Integer division truncates: 123456789 ns gives 123 ms.
		return value.getNano() / 1000 / 1000;
	}

	/**
	 * @return nanosecond part of this instance
	 */
	public int getNano ( ) {
		return value.getNano();
	}

	/**
	 * Gets the {@link java.time.LocalDateTime} part of this instance.
	 *
	 * @return <code>LocalDateTime</code> corresponding to this instance
	 */
	public LocalDateTime toLocalDateTime ( ) {
		return this.value;
	}

	/**
	 * Gets the date part of this instance.
	 *
	 * @return {@link Date} corresponding to this instance
	 */
	public Date toDate ( ) {
		return Date.of(value.toLocalDate());
	}

	/**
	 * Gets the time part of this instance.
	 *
	 * @return {@link Time} corresponding to this instance
	 */
	public Time toTime ( ) {
		return Time.of(value.toLocalTime());
	}

	/**
	 * Gets the <code>java.util.Date</code> corresponding to this instance in the system default time zone.
	 *
	 * @return <code>java.util.Date</code> corresponding to this instance
	 */
	public java.util.Date toJavaUtilDate ( ) {
		// Uses the JVM default zone. In an overlap the earlier offset is taken, and in a gap the
		// time moves forward. java.util.Date keeps only milliseconds, so finer nanoseconds are cut
		// off.
		return java.util.Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * A null formatter falls back to dd-MM-yyyy HH:mm:ss. A formatter that needs a zone or offset
	 * fails, since LocalDateTime has none.
	 */
	public String toFormattedString ( final DateTimeFormatter formatter ) {
		return formatter != null ? formatter.format(this.value) : DEFAULT_FORMATTER.format(this.value);
	}

	/**
	 * Returns string representation of this instance. Format is <code>dd-MM-yyyy HH:mm:ss</code>.
	 *
	 * @return string representation of this instance
	 */
	@Override
	public String toString ( ) {
		return toFormattedString(DateTime.DEFAULT_FORMATTER);
	}

	/**
	 * Formats this instance with the given <b>formatter</b>; if it is <code>null</code>, {@link #toString()} is used.
	 *
	 * @param formatter {@link DateTimeFormatter} instance
	 * @return string representation of the given <b>formatter</b> for this instance
	 */
	public String toString ( final DateTimeFormatter formatter ) {
		return formatter != null ? toFormattedString(formatter) : toString();
	}

	/**
	 * Returns <b>locale</b>-specific string representation of this instance.<br>
	 * Difference between this method and {@link #toString(DateTimeFormatter)} and {@link #toString()} is that
	 * this method is used when a locale is inputted. The formatter used is the medium localized date-time format
	 * for the inputted locale (or {@link EngineConstants#DEFAULT_LOCALE} if it is <code>null</code>).
	 *
	 * @param locale {@link Locale} instance according to which value should be formatted
	 * @return string representation of this instance corresponding to the <b>locale</b> inputted
	 */
	@Override
	public String toString ( Locale locale ) {
		// The style stays at MEDIUM because LONG and FULL styles can require a time zone, which
		// LocalDateTime does not carry. A null locale uses EngineConstants.DEFAULT_LOCALE.
		DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withLocale(locale != null ? locale : EngineConstants.DEFAULT_LOCALE);

		return toFormattedString(formatter);
	}

	/**
	 * Same logic as {@link #toString(DateTimeFormatter)}, only {@link DateTimeFormatter} is first created from <code>formatDescription</code>;
	 * if it is <code>null</code>, the default format is used.
	 *
	 * @param formatDescription {@link String} instance that can be used as pattern for {@link DateTimeFormatter} creation
	 * @return string representation of the given <b>formatDescription</b> for this instance
	 */
	public String toString ( final String formatDescription ) {
		// A new formatter is built on every call, and an invalid pattern throws
		// IllegalArgumentException.
		return toFormattedString(formatDescription != null ? DateTimeFormatter.ofPattern(formatDescription) : DateTime.DEFAULT_FORMATTER);
	}

	/**
	 * Returns <b>locale</b>-specific string representation of <b>dateTime</b>.<br>
	 * Same logic as {@link #toString(Locale)}; only difference is in case when <b>dateTime</b> is <code>null</code>.
	 * In that case, {@link #FORMATTED_NULL_DATE_TIME} is returned.
	 *
	 * @param dateTime instance whose string representation should be calculated
	 * @param locale {@link Locale} instance according to which value should be formatted
	 * @return string representation of <b>dateTime</b> corresponding to the <b>locale</b> inputted
	 */
	public static String toString ( final DateTime dateTime, final Locale locale ) {
		// A null dateTime yields the empty string, never the current date and time.
		return dateTime != null ? dateTime.toString(locale) : FORMATTED_NULL_DATE_TIME;
	}

	/**
	 * Any value of <b>dateTime</b> equal to null is treated like "".
	 *
	 * @param dateTime instance whose string representation should be calculated
	 * @param formatDescription in format given in {@link DateTimeFormatter}
	 * @return formatted string associated for those inputs
	 * @see #toString(DateTime, DateTimeFormatter)
	 */
	public static String toString ( final DateTime dateTime, final String formatDescription ) {
		return dateTime != null ? dateTime.toString(formatDescription) : FORMATTED_NULL_DATE_TIME;
	}

	/**
	 * Returns formatted string for given {@link DateTimeFormatter}; if <b>dateTime</b> is <code>null</code> then {@link #FORMATTED_NULL_DATE_TIME}
	 * is returned.
	 *
	 * @param dateTime instance whose string representation should be calculated
	 * @param formatter {@link DateTimeFormatter} instance
	 * @return formatted string associated for those inputs
	 * @see #toFormattedString(DateTimeFormatter)
	 */
	public static String toString ( final DateTime dateTime, final DateTimeFormatter formatter ) {
		return dateTime != null ? dateTime.toString(formatter) : FORMATTED_NULL_DATE_TIME;
	}

	/**
	 * Gives a comparison between this DateTime and another one; delegates to
	 * {@link LocalDateTime#compareTo(java.time.chrono.ChronoLocalDateTime)}.
	 *
	 * @param other instance for comparison
	 * @return negative value if this {@code DateTime} is smaller than {@code other}, 0 if this {@code DateTime}
	 * 		is equal to {@code other}, positive value if this {@code DateTime} is greater than {@code other}; 1 if {@code other} is null
	 */
	@Override
	public int compareTo ( DateTime other ) {
		// Any non-null DateTime sorts after null.
		if ( other == null ) {
			return 1;
		}

		// Compares down to the nanosecond, consistent with equals.
		return value.compareTo(other.value);
	}

	/**
	 * Gives a comparison between the date part of this DateTime and a {@link Date}.
	 *
	 * @param other instance for comparison
	 * @return negative value if date of this {@code DateTime} is smaller than {@code other}, 0 if it
	 * 		is equal to {@code other}, positive value if it is greater than {@code other}; 1 if {@code other} is null
	 */
	public int compareTo ( Date other ) {
		if ( other == null ) {
			return 1;
		}

		// The time part of this instance is dropped first, so any time on the same day compares as
		// 0.
		return Date.of(this).compareTo(other);
	}

	/**
	 * Checks whether the date of this DateTime is the same as <b>otherDate</b>.
	 *
	 * @param otherDate date to compare with
	 * @return true if date of this object is the same as <code>otherDate</code>
	 * @see Date#isSameDateAs(DateTime)
	 */
	public boolean isSameDateAs ( Date otherDate ) {
		// A null argument is never the same date.
		if ( otherDate == null ) return false;

		return Date.of(this).equals(otherDate);
	}

	/**
	 * Elements on which {@link #hashCode()} is executed are an object of type {@link LocalDateTime}.
	 */
	@Override
	public int hashCode ( ) {
		return value.hashCode();
	}

	/**
	 * {@link DateTime} instances are equal if LocalDateTimes of this instance and inputted instance are equal.
	 */
	@Override
	public boolean equals ( Object other ) {
		// instanceof is false for null and for Date, so a DateTime never equals a Date.
		if ( other instanceof DateTime ) {
			DateTime that = (DateTime) other;

			// Equality is exact to the nanosecond; two values one nanosecond apart are not equal.
			return this.value.equals(that.value);
		}

		return false;
	}
}
