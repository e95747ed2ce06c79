/*
 * Checks the engine's Date, DateTime and Time value types against fixed values: adding units,
 * start and end of day and year, formatting by pattern and locale, and comparisons, including null
 * handling. Most cases start from the leap day 29 February 2024, where month and year arithmetic
 * must clamp to the last valid day.
 */
package com.landero.ecm.engine.core.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landero.ecm.engine.system.EngineConstants;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class DatesTest {

	private static final Date LEAP_DAY = Date.of(LocalDate.of(2024, 2, 29));

	@Test
	void datesAddUnitsAndFindYearBounds() {
		// Adding a year to 29 February clamps to 28 February 2025, and subtracting two months
		// lands on 29 December 2023.
		assertEquals(Date.of(LocalDate.of(2025, 2, 28)), LEAP_DAY.add(1, Date.Unit.YEARS));
		assertEquals(Date.of(LocalDate.of(2023, 12, 29)), LEAP_DAY.add(-2, Date.Unit.MONTHS));
		assertEquals(Date.of(LocalDate.of(2024, 3, 14)), LEAP_DAY.add(2, Date.Unit.WEEKS));
		// A null unit leaves the date unchanged instead of failing.
		assertEquals(LEAP_DAY, LEAP_DAY.add(5, null));
		assertEquals("01-01-2024", LEAP_DAY.toStartOfYear().toString());
		assertEquals("31-12-2024", LEAP_DAY.toEndOfYear().toString());
		assertEquals(LocalDate.now(), Date.now().toLocalDate());
		// A null LocalDate gives today's date.
		assertEquals(LocalDate.now(), Date.of((LocalDate) null).toLocalDate());
	}

	@Test
	void datesFormatByPatternAndLocale() {
		// The default text form is dd-MM-yyyy.
		assertEquals("29-02-2024", LEAP_DAY.toString());
		assertEquals("2024/02/29", LEAP_DAY.toString("yyyy/MM/dd"));
		assertEquals("Feb 29, 2024", LEAP_DAY.toString(Locale.US));
		// A null locale falls back to EngineConstants.DEFAULT_LOCALE, and a null formatter falls
		// back to the default pattern.
		assertEquals(LEAP_DAY.toString(EngineConstants.DEFAULT_LOCALE), LEAP_DAY.toString((Locale) null));
		assertEquals("29-02-2024", LEAP_DAY.toString((DateTimeFormatter) null));
		// The static toString forms give an empty string for a null value.
		assertEquals("", Date.toString(null, Locale.US));
		assertEquals("", Date.toString(null, "yyyy"));
	}

	@Test
	void datesCompareWithDatesAndDateTimes() {
		DateTime evening = DateTime.of(LocalDateTime.of(2024, 2, 29, 21, 15));

		assertTrue(LEAP_DAY.compareTo(LEAP_DAY.add(1, Date.Unit.DAYS)) < 0);
		assertTrue(LEAP_DAY.compareTo((Date) null) > 0);
		// A Date compares as equal to a DateTime on the same day whatever the time, yet equals
		// still tells the two types apart.
		assertEquals(0, LEAP_DAY.compareTo(evening));
		assertTrue(LEAP_DAY.isSameDateAs(evening));
		assertTrue(evening.isSameDateAs(LEAP_DAY));
		// 21:15 plus three hours is 00:15 on 1 March, so the dates no longer match.
		assertFalse(LEAP_DAY.isSameDateAs(evening.add(3, DateTime.Unit.HOURS)));
		assertFalse(LEAP_DAY.isSameDateAs(null));
		assertEquals(LEAP_DAY, Date.of(evening));
		assertNotEquals(LEAP_DAY, evening);
	}

	@Test
	void dateTimesAddUnitsAndFindDayAndYearBounds() {
		DateTime dateTime = DateTime.of(LocalDateTime.of(2024, 12, 31, 23, 30, 15));

		// One hour past 23:30:15 on 31 December rolls over into the next year.
		assertEquals("01-01-2025 00:30:15", dateTime.add(1, DateTime.Unit.HOURS).toString());
		assertEquals("31-12-2024 23:29:15", dateTime.add(-60, DateTime.Unit.SECONDS).toString());
		assertEquals("31-12-2024 00:00:00", dateTime.toStartOfDay().toString());
		// End of day is the last nanosecond, 23:59:59.999999999, and end of year likewise keeps
		// millisecond 999.
		assertEquals(LocalDateTime.of(2024, 12, 31, 23, 59, 59, 999999999), dateTime.toEndOfDay().toLocalDateTime());
		assertEquals("01-01-2024 00:00:00", dateTime.toStartOfYear().toString());
		assertEquals(999, dateTime.toEndOfYear().getMillisecond());
		assertEquals("29-02-2024 00:00:00", DateTime.of(LEAP_DAY).toString());
		assertEquals(dateTime, DateTime.of(dateTime.toJavaUtilDate()));
		// Splitting a value into date and time and joining the parts again gives the same value.
		assertEquals(dateTime, DateTime.of(dateTime.toDate(), dateTime.toTime()));
		assertTrue(dateTime.compareTo(dateTime.add(1, DateTime.Unit.NANOS)) < 0);
		assertTrue(dateTime.compareTo(LEAP_DAY) > 0);
		assertTrue(dateTime.compareTo((DateTime) null) > 0);
	}

	@Test
	void dateTimesAndTimesFormatByPatternAndLocale() {
		DateTime dateTime = DateTime.of(LocalDateTime.of(2024, 2, 29, 7, 5, 9));
		Time time = dateTime.toTime();

		assertEquals("2024-02-29T07:05", dateTime.toString("yyyy-MM-dd'T'HH:mm"));
		assertEquals(dateTime.toString(EngineConstants.DEFAULT_LOCALE), dateTime.toString((Locale) null));
		assertEquals("", DateTime.toString(null, Locale.US));
		assertEquals("07:05:09", time.toString());
		// Locale data may put either a plain space or a narrow no-break space before AM; replacing
		// spaces makes the check hold with either.
		assertEquals("7:05:09\u202fAM", time.toString(Locale.US).replace(' ', '\u202f'));
		assertEquals(time.toString(EngineConstants.DEFAULT_LOCALE), time.toString((Locale) null));
		assertEquals("07.05", time.toString("HH.mm"));
		assertEquals("", Time.toString(null, "HH"));
	}

	@Test
	void timesAddUnitsAcrossMidnight() {
		Time time = Time.of(LocalTime.of(23, 59, 30));

		// Time wraps past midnight with no date carried, so 23:59:30 plus a minute is 00:00:30.
		assertEquals("00:00:30", time.add(1, Time.Unit.MINUTES).toString());
		assertEquals("23:59:00", time.add(-30, Time.Unit.SECONDS).toString());
		assertEquals(250, time.add(250, Time.Unit.MILLIS).getMillisecond());
		// Twelve hours after midnight equals noon.
		assertEquals(Time.noon(), Time.zero().add(12, Time.Unit.HOURS));
		assertTrue(Time.zero().compareTo(Time.noon()) < 0);
		assertTrue(Time.zero().compareTo(null) > 0);
		assertEquals(time, Time.of(time));
		assertNotEquals(Time.noon(), Time.zero());
	}
}
