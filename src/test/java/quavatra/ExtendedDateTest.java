/*
 * Checks ExtendedDate's calendar arithmetic, how it is built from parameter objects, Haxe Dates
 * and strings, and its lookups between names, numbers and the Month and Day enums. Months given to
 * the constructor are zero-based, so new ExtendedDate(2020, 1, 29, ...) is 29 February 2020. The
 * number lookups differ: getMonthNumber and getDayNumber count from 0, while getMonthByNumber and
 * getDayByNumber count from 1.
 */
package quavatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import haxe.lang.DynamicObject;
import haxe.root.Date;
import org.junit.jupiter.api.Test;

class ExtendedDateTest
{
	/**
	 * Used both to write a date and to read it back, so the round trip in
	 * fromStringReadsWhatFormatDateWrote compares like with like.
	 */
	static final String FORMAT = "%Y-%m-%d %H:%M:%S";
	
	static ExtendedDate day(int year, int month, int day)
	{
		return new ExtendedDate(year, month, day, null, null, null);
	}
	
	@Test
	void anInstanceReportsItsOwnDate()
	{
		ExtendedDate date = new ExtendedDate(2020, 1, 29, 10, 5, 3);
		assertEquals("2020-02-29 10:05:03", date.asString());
		assertEquals("10:05:03", date.time());
		assertEquals("29/02/2020 10h", date.formatDate("%d/%m/%Y %Hh"));
		assertTrue(date.isLeapYear());
		// 31 days of January plus 29 gives day 60, and 366 - 60 leaves 306 days in the year.
		assertEquals(60, date.getDayOfYear());
		assertEquals(29, date.getDaysInMonth());
		assertEquals(366, date.getDaysInYear());
		assertEquals(0, date.getDaysLeftInMonth());
		assertEquals(306, date.getDaysLeftInYear());
		// With week 9, 52 - 9 leaves 43 weeks.
		assertEquals(9, date.getWeekOfYear());
		// The 29th is February's last day, so no days or weeks remain in the month.
		assertEquals(5, date.getWeekOfMonth());
		assertEquals(43, date.getWeeksLeftInYear());
		assertEquals(0, date.getWeeksLeftInMonth());
		assertTrue(date.isMonth(Month.February));
		assertTrue(date.isDay(Day.Saturday));
		assertTrue(date.isWeekend());
		// Month index 2 is March, so this is 2 March 2020, a Monday.
		assertFalse(day(2020, 2, 2).isWeekend());
		// today drops the time of day, and tomorrow crosses into March.
		assertEquals("2020-02-29 00:00:00", date.today().asString());
		assertEquals("2020-03-01 00:00:00", date.tomorrow().asString());
		assertEquals("2020-02-28 00:00:00", date.yesterday().asString());
	}
	
	@Test
	void yearsAndMonths()
	{
		// 2000 is divisible by 400 and so is a leap year. 1900 is divisible by 100 but not 400, so
		// its February (index 1) has 28 days.
		assertTrue(day(2000, 0, 1).isLeapYear());
		assertFalse(day(1900, 0, 1).isLeapYear());
		assertEquals(28, day(1900, 1, 1).getDaysInMonth());
		// Index 3 is April, which has 30 days.
		assertEquals(30, day(2023, 3, 1).getDaysInMonth());
		// 1 January 2023 is expected to be week 0, so weeks are counted from zero here.
		assertEquals(0, day(2023, 0, 1).getWeekOfYear());
		assertEquals(0, day(2023, 11, 31).getDaysLeftInYear());
		ExtendedDate impossible = ExtendedDate.calcImpossibleDate();
		// The expected result is 31 December, since month index 11 is December.
		assertEquals(11, impossible.getMonth());
		assertEquals(31, impossible.getDate());
	}
	
	@Test
	void makingDates()
	{
		// The values sit in the numeric fields, and month 6 is July.
		DynamicObject param = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"year", "month", "day", "hour", "minute", "second"}, new double[]{2024, 6, 4, 13, 14, 15});
		assertEquals("2024-07-04 13:14:15", ExtendedDate.createDate(Date.class, false, param).toString());
		assertEquals("2024-07-04 13:14:15", ((ExtendedDate) ExtendedDate.createDate(ExtendedDate.class, false, param)).asString());
		DynamicObject noTime = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"year", "month", "day"}, new double[]{2024, 6, 4});
		assertEquals("2024-07-04 00:00:00", ((ExtendedDate) ExtendedDate.createDate(ExtendedDate.class, false, noTime)).asString());
		// true as the second argument still yields a Date, and a null parameter object still
		// yields an ExtendedDate.
		assertTrue(ExtendedDate.createDate(Date.class, true, param) instanceof Date);
		assertTrue(ExtendedDate.createDate(ExtendedDate.class, false, null) instanceof ExtendedDate);
		assertTrue(ExtendedDate.exactTimeNow().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("2001-03-04 05:06:07", ExtendedDate.fromDate(new Date(2001, 2, 4, 5, 6, 7)).asString());
		assertEquals("2002-04-05 06:07:08", ExtendedDate.fromDateType(new Date(2002, 3, 5, 6, 7, 8)).asString());
		assertEquals("2003-09-09 01:02:03", ExtendedDate.formatDateObject(new Date(2003, 8, 9, 1, 2, 3), FORMAT));
	}
	
	@Test
	void fromStringReadsWhatFormatDateWrote()
	{
		ExtendedDate date = new ExtendedDate(2020, 1, 29, 10, 5, 3);
		ExtendedDate back = ExtendedDate.fromString(date.formatDate(FORMAT), FORMAT);
		assertEquals(date.asString(), back.asString());
		// A single-digit day fits %d, and the fields may run together with no separators, as in
		// "19991231".
		assertEquals("1985-12-07 00:00:00", ExtendedDate.fromString("7.12.1985", "%d.%m.%Y").asString());
		assertEquals("1999-12-31 00:00:00", ExtendedDate.fromString("19991231", "%Y%m%d").asString());
	}
	
	@Test
	void namesAndNumbers()
	{
		// Name lookup ignores case, and an unknown name throws a RuntimeException with a fixed
		// message.
		assertEquals(Month.March, ExtendedDate.getMonthByName("maRCH"));
		assertEquals(Day.Friday, ExtendedDate.getDayByName("FRIDAY"));
		assertEquals("Invalid month name", assertThrows(RuntimeException.class, () -> ExtendedDate.getMonthByName("Smarch")).getMessage());
		assertEquals("Invalid day name", assertThrows(RuntimeException.class, () -> ExtendedDate.getDayByName("Caturday")).getMessage());
		// December is 11 and Saturday is 6 when counting from 0, while 1 maps to January and
		// Sunday. 13 and 0 are rejected.
		assertEquals(11, ExtendedDate.getMonthNumber(Month.December));
		assertEquals(6, ExtendedDate.getDayNumber(Day.Saturday));
		assertEquals(Month.January, ExtendedDate.getMonthByNumber(1));
		assertEquals(Day.Sunday, ExtendedDate.getDayByNumber(1));
		assertEquals("Invalid month number", assertThrows(RuntimeException.class, () -> ExtendedDate.getMonthByNumber(13)).getMessage());
		assertEquals("Invalid day number", assertThrows(RuntimeException.class, () -> ExtendedDate.getDayByNumber(0)).getMessage());
	}
}
