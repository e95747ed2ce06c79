/*
 * Wraps a LocalTime in an immutable value that is never null. It supports clock arithmetic that
 * wraps past midnight, and formatting by a default pattern, a locale, a pattern string or a given
 * formatter. Instances come from the static factories or from add, which each go through the
 * private constructor. The static toString overloads accept a null Time and give an empty string,
 * while the instance overloads fall back to defaults when given a null format argument. Equality,
 * hashing and ordering all delegate to the wrapped LocalTime.
 */
package com.landero.ecm.engine.core.datatypes;

import com.landero.ecm.engine.system.EngineConstants;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public final class Time implements DataType<Time>  {

    private static final long serialVersionUID = 1L;

    /**
     * Public units for add, each mapped to the matching ChronoUnit so callers need not depend on
     * java.time.
     */
    public static enum Unit {
        NANOS(ChronoUnit.NANOS), MICROS(ChronoUnit.MICROS), MILLIS(ChronoUnit.MILLIS),
        SECONDS(ChronoUnit.SECONDS), MINUTES(ChronoUnit.MINUTES), HOURS(ChronoUnit.HOURS);

        /**
         * Read directly by add to choose the unit passed to LocalTime.plus or minus.
         */
        private ChronoUnit chronoUnit;

        Unit(final ChronoUnit chronoUnit) {
            this.chronoUnit = chronoUnit;
        }

    }

    /**
     * 24-hour pattern with seconds and no fraction, e.g. 14:05:09. It backs toString() and the
     * null fallbacks of the other formatting methods.
     */
    public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";

    private static final DateTimeFormatter DEFAULT_FORMATTER
        = DateTimeFormatter.ofPattern(DEFAULT_TIME_FORMAT);

    /**
     * Returned by the static toString overloads when the Time argument is null.
     */
    private static final String FORMATTED_NULL_TIME = "";

    private final LocalTime value;

    /**
     * A null argument is replaced by the current time, so value is never null after construction.
     */
    private Time(final LocalTime time) {
        this.value = time != null ? time : LocalTime.now();
    }

    public static Time of(final LocalTime time) {
        // Same null-to-now rule as the constructor, so Time.of(null) gives the current time.
        final LocalTime localTime = time != null ? time : LocalTime.now();
        return new Time(localTime);
    }

    /**
     * Copies by rewrapping the same LocalTime. The argument is dereferenced, so it must not be
     * null.
     */
    public static Time of(final Time time) {
        return of(time.toLocalTime());
    }

    /**
     * Midnight (00:00), the earliest value in compareTo order.
     */
    public static Time zero() {
        return of(LocalTime.of(0, 0));
    }

    public static Time now() {
        return of(LocalTime.now());
    }

    public static Time noon() {
        return of(LocalTime.NOON);
    }

    /**
     * LocalTime arithmetic wraps around the clock: adding 2 HOURS to 23:00 gives 01:00, and adding
     * -90 MINUTES to 00:30 gives 23:00.
     */
    public Time add(final long amountToAdd, final Unit unit) {
        if (unit != null) {
            // A negative amount is negated and passed to minus, so plus is only ever called with a
            // non-negative amount.
            final LocalTime localTime = amountToAdd < 0 ? value.minus((-amountToAdd), unit.chronoUnit)
                : value.plus(amountToAdd, unit.chronoUnit);
            return new Time(localTime);
        }
        // With no unit there is nothing to add, and an equal copy is returned.
        return of(this);
    }

    public int getHour() {
        return value.getHour();
    }

    public int getMinute() {
        return value.getMinute();
    }

    public int getSecond() {
        return value.getSecond();
    }

    public int getMillisecond() {
        // Integer division drops sub-millisecond digits: 123456789 nanos gives 123.
        return value.getNano() / 1000 / 1000;
    }

    public int getNano() {
        return value.getNano();
    }

    public LocalTime toLocalTime() {
        return value;
    }

    private String toFormattedString(final DateTimeFormatter formatter) {
        return value != null ? formatter.format(value) : DEFAULT_FORMATTER.format(value);
    }

    @Override
    public String toString() {
        return toFormattedString(DEFAULT_FORMATTER);
    }

    public String toString(final DateTimeFormatter formatter) {
        return formatter != null ? toFormattedString(formatter) : toString();
    }

    @Override
    public String toString(Locale locale) {
        // MEDIUM localized style usually includes seconds. A null locale falls back to the
        // engine's default locale.
        final DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)
            .withLocale(locale != null ? locale : EngineConstants.DEFAULT_LOCALE);
        return toFormattedString(formatter);
    }

    public String toString(final String formatDescription) {
        // A non-null pattern is compiled on every call, and DateTimeFormatter.ofPattern throws
        // IllegalArgumentException for an invalid pattern.
        return toFormattedString(formatDescription != null ? DateTimeFormatter.ofPattern(formatDescription)
            : DEFAULT_FORMATTER);
    }

    public static String toString(final Time time, final Locale locale) {
        // These static helpers make a null Time print as an empty string instead of failing.
        return time != null ? time.toString(locale) : FORMATTED_NULL_TIME;
    }

    public static String toString(final Time time, final String formatDescription) {
        return time != null ? time.toString(formatDescription) : FORMATTED_NULL_TIME;
    }

    public static String toString(final Time time, final DateTimeFormatter formatter) {
        return time != null ? time.toString(formatter) : FORMATTED_NULL_TIME;
    }

    @Override
    public int compareTo(final Time other) {
        // Every Time ranks above null, so a null sorts before all times.
        if (other == null) return 1;
        return this.value.compareTo(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        // Two Times are equal exactly when their LocalTimes are equal, including nanoseconds,
        // which matches hashCode.
        if (other instanceof Time) {
            final Time otherTime = (Time) other;
            return this.value.equals(otherTime.value);
        }
        return false;
    }

}
