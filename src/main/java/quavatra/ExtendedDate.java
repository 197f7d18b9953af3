/*
 * Wraps a Haxe Date in an ExtendedDate object and adds calendar arithmetic, lookups between names,
 * numbers and the Month and Day enums, and pattern-based parsing and formatting. The six-argument
 * constructor hands its work to a static helper, which turns null time parts into zero, builds the
 * instance's Date in dateAccess and logs it through Log.trace. Every instance getter calls through
 * dateAccess by method name, and derived methods such as getDayOfYear, getWeekOfYear and isWeekend
 * are built on those getters. The reflection overrides at the end let the Haxe runtime read, set
 * and invoke members by string name.
 */
package quavatra;

import haxe.Exception;
import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

public class ExtendedDate extends HxObject {
	/**
	 * Sets nothing, so dateAccess stays null and the getters have nothing to call until dateAccess
	 * is assigned, for example through __hx_setField.
	 */
	public ExtendedDate(EmptyObject empty) {
	}
	
	public ExtendedDate(int year, int month, int day, java.lang.Object hour, java.lang.Object minute, java.lang.Object second) {
		quavatra.ExtendedDate.__hx_ctor_quavatra_ExtendedDate(this, year, month, day, hour, minute, second);
	}
	
	
	/**
	 * The hour, minute and second are boxed Objects so that callers can pass null for any of them;
	 * year, month and day are required ints.
	 */
	protected static void __hx_ctor_quavatra_ExtendedDate(quavatra.ExtendedDate __hx_this, int year, int month, int day, java.lang.Object hour, java.lang.Object minute, java.lang.Object second) {
		// A null time part becomes 0, so passing three nulls gives midnight of the given day.
		int _second = (Runtime.eq(second, null) ? (0) : Runtime.toInt(second));
		int _minute = (Runtime.eq(minute, null) ? (0) : Runtime.toInt(minute));
		int _hour = (Runtime.eq(hour, null) ? (0) : Runtime.toInt(hour));
		if ((ExtendedDate.date == null)) {
			ExtendedDate.date = Date.now();
			Log.trace.__hx_invoke2_o(0.0, "Initializing date...", 0.0, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ExtendedDate", "src/quavatra/ExtendedDate.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{43}));
		}
		
		// Each instance reads its own Date, built from its arguments.
		__hx_this.dateAccess = new Date(year, month, day, _hour, _minute, _second);
		// Runs on every construction, including the temporary instances that getDayOfYear and
		// getWeekOfYear create, so those methods log one line per instance they build.
		Log.trace.__hx_invoke2_o(0.0, ("It is currently " + Std.string(__hx_this.dateAccess)), 0.0, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.ExtendedDate", "src/quavatra/ExtendedDate.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{47}));
	}
	
	
	/**
	 * Returns the current time when now is true, or when param is null or lacks year, month or
	 * day. Otherwise it builds a date from param's fields. A dateClass equal to Date.class yields
	 * a Date, and any other class yields an ExtendedDate.
	 */
	public static java.lang.Object createDate(Class dateClass, boolean now, java.lang.Object param) {
		{
			// The now flag wins over param, so a fully filled param is ignored when now is true.
			if (now) {
				if (dateClass == Date.class) {
					return Date.now();
				}
				 else {
					return quavatra.ExtendedDate.newDate();
				}
				
			}
			 else if (((param != null) && (!Runtime.eq(Runtime.getField(param, "year", true), null) && (!Runtime.eq(Runtime.getField(param, "month", true), null) && !Runtime.eq(Runtime.getField(param, "day", true), null))))) {
				if (dateClass == Date.class) {
					return new Date(Runtime.toInt(Runtime.getField(param, "year", true)), Runtime.toInt(Runtime.getField(param, "month", true)), Runtime.toInt(Runtime.getField(param, "day", true)), Runtime.toInt(Runtime.getField(param, "hour", true)), Runtime.toInt(Runtime.getField(param, "minute", true)), Runtime.toInt(Runtime.getField(param, "second", true)));
				}
				 else {
					// Unlike the Date branch above, the raw hour, minute and second fields are
					// passed on, so a missing one becomes 0 in the constructor helper.
					return new ExtendedDate(Runtime.toInt(Runtime.getField(param, "year", true)), Runtime.toInt(Runtime.getField(param, "month", true)), Runtime.toInt(Runtime.getField(param, "day", true)), Runtime.getField(param, "hour", true), Runtime.getField(param, "minute", true), Runtime.getField(param, "second", true));
				}
				
			}
			 else {
				if (dateClass == Date.class) {
					return Date.now();
				}
				 else {
					return quavatra.ExtendedDate.newDate();
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Set by the first constructor call while it is still null. Instances read their own Date.
	 */
	public static Date date;
	
	public java.lang.Object dateAccess;
	
	/**
	 * Goes through fromDate, so the result keeps the current time down to the second, and
	 * milliseconds are dropped.
	 */
	public static quavatra.ExtendedDate newDate() {
		return quavatra.ExtendedDate.fromDate(Date.now());
	}
	
	
	/**
	 * Reads the java.util.Calendar inside the Date. Calendar.MONTH is zero-based (January is 0)
	 * and HOUR_OF_DAY runs 0 to 23, which matches the constructor's argument order.
	 */
	public static quavatra.ExtendedDate fromDate(Date date) {
		return new ExtendedDate(date.date.get(java.util.Calendar.YEAR), date.date.get(java.util.Calendar.MONTH), date.date.get(java.util.Calendar.DAY_OF_MONTH), date.date.get(java.util.Calendar.HOUR_OF_DAY), date.date.get(java.util.Calendar.MINUTE), date.date.get(java.util.Calendar.SECOND));
	}
	
	
	/**
	 * Takes the same six parts as fromDate, but through Runtime.callField by method name instead
	 * of reading the Calendar directly.
	 */
	public static quavatra.ExtendedDate fromDateType(Date date) {
		return new ExtendedDate(Runtime.toInt(Runtime.callField(date, "getFullYear", null)), Runtime.toInt(Runtime.callField(date, "getMonth", null)), Runtime.toInt(Runtime.callField(date, "getDate", null)), Runtime.callField(date, "getHours", null), Runtime.callField(date, "getMinutes", null), Runtime.callField(date, "getSeconds", null));
	}
	
	
	public static quavatra.Month getMonthByName(java.lang.String monthName) {
		// The name is lower-cased first, so "MARCH" and "march" both match. A null name throws
		// NullPointerException here, and an unknown name throws "Invalid month name".
		switch (monthName.toLowerCase()) {
			case "january":
			{
				return quavatra.Month.January;
			}
			
			
			case "february":
			{
				return quavatra.Month.February;
			}
			
			
			case "march":
			{
				return quavatra.Month.March;
			}
			
			
			case "april":
			{
				return quavatra.Month.April;
			}
			
			
			case "may":
			{
				return quavatra.Month.May;
			}
			
			
			case "june":
			{
				return quavatra.Month.June;
			}
			
			
			case "july":
			{
				return quavatra.Month.July;
			}
			
			
			case "august":
			{
				return quavatra.Month.August;
			}
			
			
			case "september":
			{
				return quavatra.Month.September;
			}
			
			
			case "october":
			{
				return quavatra.Month.October;
			}
			
			
			case "december":
			{
				return quavatra.Month.December;
			}
			
			
			case "november":
			{
				return quavatra.Month.November;
			}
			
			
			default:
			{
				throw ((RuntimeException) (Exception.thrown("Invalid month name")) );
			}
			
		}
		
	}
	
	
	public static quavatra.Day getDayByName(java.lang.String dayName) {
		// Matching ignores case, as in getMonthByName. A null name throws NullPointerException,
		// and an unknown name throws "Invalid day name".
		switch (dayName.toLowerCase()) {
			case "sunday":
			{
				return quavatra.Day.Sunday;
			}
			
			
			case "monday":
			{
				return quavatra.Day.Monday;
			}
			
			
			case "tuesday":
			{
				return quavatra.Day.Tuesday;
			}
			
			
			case "wednesday":
			{
				return quavatra.Day.Wednesday;
			}
			
			
			case "thursday":
			{
				return quavatra.Day.Thursday;
			}
			
			
			case "friday":
			{
				return quavatra.Day.Friday;
			}
			
			
			case "saturday":
			{
				return quavatra.Day.Saturday;
			}
			
			
			default:
			{
				throw ((RuntimeException) (Exception.thrown("Invalid day name")) );
			}
			
		}
		
	}
	
	
	public static int getMonthNumber(quavatra.Month month) {
		// Returns the zero-based position in Month's declaration, so January gives 0 and December
		// gives 11. getMonthByNumber expects one more than this.
		return Type.enumIndex(month);
	}
	
	
	public static int getDayNumber(quavatra.Day day) {
		// Returns the zero-based position of day in Day's declaration order.
		return Type.enumIndex(day);
	}
	
	
	public static quavatra.Month getMonthByNumber(int monthNumber) {
		// The input is 1-based: 1 gives January and 12 gives December. After the subtraction, 0 or
		// 13 land in default and throw.
		switch ((monthNumber - 1)) {
			case 0:
			{
				return quavatra.Month.January;
			}
			
			
			case 1:
			{
				return quavatra.Month.February;
			}
			
			
			case 2:
			{
				return quavatra.Month.March;
			}
			
			
			case 3:
			{
				return quavatra.Month.April;
			}
			
			
			case 4:
			{
				return quavatra.Month.May;
			}
			
			
			case 5:
			{
				return quavatra.Month.June;
			}
			
			
			case 6:
			{
				return quavatra.Month.July;
			}
			
			
			case 7:
			{
				return quavatra.Month.August;
			}
			
			
			case 8:
			{
				return quavatra.Month.September;
			}
			
			
			case 9:
			{
				return quavatra.Month.October;
			}
			
			
			case 10:
			{
				return quavatra.Month.November;
			}
			
			
			case 11:
			{
				return quavatra.Month.December;
			}
			
			
			default:
			{
				throw ((RuntimeException) (Exception.thrown("Invalid month number")) );
			}
			
		}
		
	}
	
	
	public static quavatra.Day getDayByNumber(int dayNumber) {
		// The input is 1-based: 1 gives Sunday and 7 gives Saturday. Any value outside 1 to 7
		// throws "Invalid day number".
		switch ((dayNumber - 1)) {
			case 0:
			{
				return quavatra.Day.Sunday;
			}
			
			
			case 1:
			{
				return quavatra.Day.Monday;
			}
			
			
			case 2:
			{
				return quavatra.Day.Tuesday;
			}
			
			
			case 3:
			{
				return quavatra.Day.Wednesday;
			}
			
			
			case 4:
			{
				return quavatra.Day.Thursday;
			}
			
			
			case 5:
			{
				return quavatra.Day.Friday;
			}
			
			
			case 6:
			{
				return quavatra.Day.Saturday;
			}
			
			
			default:
			{
				throw ((RuntimeException) (Exception.thrown("Invalid day number")) );
			}
			
		}
		
	}
	
	
	public static java.lang.String exactTimeNow() {
		// Builds a fresh instance from the current time and formats it with a zero-padded
		// year-month-day and 24-hour time pattern.
		return quavatra.ExtendedDate.fromDate(Date.now()).formatDate("%Y-%m-%d %H:%M:%S");
	}
	
	
	public static quavatra.ExtendedDate calcImpossibleDate() {
		// All six parts are passed straight to Date's constructor, so a month index of 0 and a day
		// of 0 reach Date unchanged.
		return new ExtendedDate(0, 0, 0, 0, 0, 0);
	}
	
	
	/**
	 * Example: format "%H:%M" with date "9:07". "%H" reads "9" and stops at ':', so at becomes 1.
	 * ":" moves at to 2. "%M" reads "07", giving minute 7. The result has hour 9, minute 7 and
	 * every other part 0.
	 */
	public static quavatra.ExtendedDate fromString(java.lang.String date, java.lang.String format) {
		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// format is walked one character at a time, and `at` keeps the matching place in date.
		Array<java.lang.String> formatSplit = StringExt.split(format, "");
		int at = 0;
		{
			int next = 0;
			int length = formatSplit.length;
			while (( next < length )) {
				int i = next++;
				java.lang.String key = formatSplit.__get(i);
				if (key != null) {
					// A '%' and the character after it make one placeholder. A placeholder reads the
					// digits at this place in date, up to 4 for %Y and 2 for the others; any other
					// text of format stands for as much text of date.
					if (key.equals("%") && ( next < length )) {
						// A '%' at the very end of format has no character after it, so it stays a
						// one-character literal.
						key += formatSplit.__get(next++);
					}
					
					int end = at;
					// The digit scan also runs for literal keys, but their digits are never used.
					// "%Y" stops after 4 digits, so "%Y%m" on "202403" reads "2024" and then "03".
					while (( end < date.length() ) && ( ( end - at ) < (key.equals("%Y") ? 4 : 2) ) && Character.isDigit(date.charAt(end))) {
						end++;
					}
					
					java.lang.String digits = (( end > at ) ? date.substring(at, end) : "");
					// A placeholder that found digits jumps past them. A placeholder with no
					// digits, or a literal, moves forward by the key's length. So a literal skips
					// one character of date without checking that the character matches.
					at = (key.startsWith("%") && ( end > at )) ? end : ( at + key.length() );
					switch (key) {
						case "%Y":
						{
							year = Runtime.toInt(Std.parseInt(digits));
							break;
						}
						
						
						case "%m":
						{
							// The parsed month is made zero-based, as the getters use it: "03"
							// becomes 2.
							month = Runtime.toInt(Std.parseInt(digits)) - 1;
							break;
						}
						
						
						case "%d":
						{
							day = Runtime.toInt(Std.parseInt(digits));
							break;
						}
						
						
						case "%H":
						{
							hour = Runtime.toInt(Std.parseInt(digits));
							break;
						}
						
						
						case "%M":
						{
							minute = Runtime.toInt(Std.parseInt(digits));
							break;
						}
						
						
						case "%S":
						{
							second = Runtime.toInt(Std.parseInt(digits));
							break;
						}
						
						
						default:
						{
							// An unknown placeholder such as "%x" still moves past up to two
							// digits but sets no part.
							break;
						}
						
					}
				}
				
			}
			
		}
		
		// Any part whose placeholder is absent from format stays 0.
		return new ExtendedDate(year, month, day, hour, minute, second);
	}
	
	
	public static java.lang.String formatDateObject(java.lang.Object date, java.lang.String format) {
		// Works on any object that answers getFullYear, getMonth, getDate, getHours, getMinutes
		// and getSeconds. Every occurrence of a placeholder is replaced. The year is not padded,
		// the month is shifted to 1-based, and the other parts are padded to two digits, so month
		// index 2 and day 5 give "03" and "05".
		return StringTools.replace(StringTools.replace(StringTools.replace(StringTools.replace(StringTools.replace(StringTools.replace(format, "%Y", ("" + Std.string(Runtime.callField(date, "getFullYear", null)))), "%m", StringTools.lpad("" + Std.string(Runtime.plus(Runtime.callField(date, "getMonth", null), 1)), "0", 2)), "%d", StringTools.lpad(("" + Std.string(Runtime.callField(date, "getDate", null))), "0", 2)), "%H", StringTools.lpad(("" + Std.string(Runtime.callField(date, "getHours", null))), "0", 2)), "%M", StringTools.lpad(("" + Std.string(Runtime.callField(date, "getMinutes", null))), "0", 2)), "%S", StringTools.lpad(("" + Std.string(Runtime.callField(date, "getSeconds", null))), "0", 2));
	}
	
	
	public int getFullYear() {
		// Each getter below calls the same-named method on dateAccess through Runtime.callField
		// and converts the result. getMonth is zero-based throughout this class.
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getFullYear", null));
	}
	
	
	public int getMonth() {
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getMonth", null));
	}
	
	
	public int getDate() {
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getDate", null));
	}
	
	
	public int getDay() {
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getDay", null));
	}
	
	
	public int getHours() {
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getHours", null));
	}
	
	
	public int getMinutes() {
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getMinutes", null));
	}
	
	
	public int getSeconds() {
		return Runtime.toInt(Runtime.callField(this.dateAccess, "getSeconds", null));
	}
	
	
	public double getTime() {
		// The value is in milliseconds, which getWeekOfYear divides by the length of a week.
		return Runtime.toDouble(Runtime.callField(this.dateAccess, "getTime", null));
	}
	
	
	public boolean isMonth(quavatra.Month month) {
		// Compares against the Month declaration index, so March (index 2) matches when getMonth()
		// is 2.
		return (this.getMonth() == Type.enumIndex(month));
	}
	
	
	public boolean isDay(quavatra.Day day) {
		return (this.getDay() == Type.enumIndex(day));
	}
	
	
	public boolean isWeekend() {
		// Checks the day twice through isDay, once for Saturday and once for Sunday.
		return (this.isDay(quavatra.Day.Saturday) || this.isDay(quavatra.Day.Sunday));
	}
	
	
	public boolean isWeekday() {
		return !(this.isWeekend());
	}
	
	
	public java.lang.String asString() {
		// Uses the same pattern as exactTimeNow, but on this instance's own date.
		return this.formatDate("%Y-%m-%d %H:%M:%S");
	}
	
	
	public int getDaysInMonth() {
		// Cases are zero-based month indices: 1 is February, and 3, 5, 8 and 10 are April, June,
		// September and November. For example, index 1 in a leap year gives 29.
		switch (this.getMonth()) {
			case 1:
			{
				if (this.isLeapYear()) {
					return 29;
				}
				 else {
					return 28;
				}
				
			}
			
			
			case 3:case 5:case 8:case 10:
			{
				return 30;
			}
			
			
			default:
			{
				return 31;
			}
			
		}
		
	}
	
	
	public int getDaysInYear() {
		return (this.isLeapYear() ? 366 : 365);
	}
	
	
	public int getDaysLeftInMonth() {
		// Counts the days after this one, so the last day of a month gives 0.
		return (this.getDaysInMonth() - this.getDate());
	}
	
	
	public int getDaysLeftInYear() {
		// Counts the days after this one, so the last day of the year gives 0.
		return (this.getDaysInYear() - this.getDayOfYear());
	}
	
	
	public int getDayOfYear() {
		// Adds the full lengths of the months before this one, built as first-of-month instances
		// in the same year, and then the day of the month. March 5 of a leap year gives 31 + 29 +
		// 5 = 65.
		int d = 0;
		{
			int next = 0;
			int length = this.getMonth();
			while (( next < length )) {
				int i = next++;
				d += new ExtendedDate(this.getFullYear(), i, 1, null, null, null).getDaysInMonth();
			}
			
		}
		
		return (d + this.getDate());
	}
	
	
	public int getWeekOfYear() {
		// Divides the milliseconds since January 1 at midnight by 604800000 and rounds up. January
		// 1 at midnight gives 0, the same day at noon gives 1, January 8 at midnight gives exactly
		// 1, and one second later gives 2.
		return ((int) (Math.ceil(((this.getTime() - new ExtendedDate(this.getFullYear(), 0, 1, null, null, null).getTime()) / (7 * 24 * 60 * 60 * 1000)))) );
	}
	
	
	public int getWeekOfMonth() {
		// Rounds up days divided by 7: days 1 to 7 give 1, 8 to 14 give 2, and 29 to 31 give 5.
		return ((int) (Math.ceil((((double) (this.getDate()) ) / 7))) );
	}
	
	
	public int getWeeksLeftInYear() {
		// Assumes a fixed 52-week year, so week 52 gives 0.
		return (52 - this.getWeekOfYear());
	}
	
	
	public int getWeeksLeftInMonth() {
		// Rounds up the remaining days divided by 7: 0 days left gives 0, and 1 to 7 days give 1.
		return ((int) (Math.ceil((((double) (this.getDaysLeftInMonth()) ) / 7))) );
	}
	
	
	public quavatra.ExtendedDate today() {
		// The null time parts become 0, so the result is this date at midnight.
		return new ExtendedDate(this.getFullYear(), this.getMonth(), this.getDate(), null, null, null);
	}
	
	
	public quavatra.ExtendedDate tomorrow() {
		// The day is passed as getDate() + 1 with no range check here. Any handling of a day past
		// the month's end is up to Date's constructor.
		return new ExtendedDate(this.getFullYear(), this.getMonth(), (this.getDate() + 1), null, null, null);
	}
	
	
	public quavatra.ExtendedDate yesterday() {
		// The day is passed as getDate() - 1, so the first of a month passes day 0 to Date's
		// constructor.
		return new ExtendedDate(this.getFullYear(), this.getMonth(), (this.getDate() - 1), null, null, null);
	}
	
	
	public java.lang.String time() {
		return this.formatDate("%H:%M:%S");
	}
	
	
	public java.lang.String formatDate(java.lang.String format) {
		// Does the same as formatDateObject, but through the typed getters of this instance.
		return StringTools.replace(StringTools.replace(StringTools.replace(StringTools.replace(StringTools.replace(StringTools.replace(format, "%Y", ("" + this.getFullYear())), "%m", StringTools.lpad(("" + (this.getMonth() + 1)), "0", 2)), "%d", StringTools.lpad("" + this.getDate(), "0", 2)), "%H", StringTools.lpad("" + this.getHours(), "0", 2)), "%M", StringTools.lpad("" + this.getMinutes(), "0", 2)), "%S", StringTools.lpad("" + this.getSeconds(), "0", 2));
	}
	
	
	public boolean isLeapYear() {
		int year = this.getFullYear();
		// Uses the Gregorian rule: 2024 is a leap year, 1900 is not (it divides by 100), and 2000
		// is (it divides by 400).
		return ((((year % 4) == 0) && ((year % 100) != 0)) || ((year % 400) == 0));
	}
	
	
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		// The runtime's path for setting a field to a double. dateAccess receives the boxed
		// number, and any other name goes to the superclass.
		switch (field) {
			case "dateAccess":
			{
				this.dateAccess = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		// Sets dateAccess by name to any value. All getters then call methods on that value, so it
		// has to answer them by name.
		switch (field) {
			case "dateAccess":
			{
				this.dateAccess = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Method names return a Closure bound to this instance, and dateAccess returns its current
		// value. Any other name goes to the superclass along with the error and check flags.
		switch (field) {
			case "formatDate":
			{
				return new Closure(this, "formatDate");
			}
			
			
			case "getDate":
			{
				return new Closure(this, "getDate");
			}
			
			
			case "getDaysInYear":
			{
				return new Closure(this, "getDaysInYear");
			}
			
			
			case "getDay":
			{
				return new Closure(this, "getDay");
			}
			
			
			case "getDaysLeftInYear":
			{
				return new Closure(this, "getDaysLeftInYear");
			}
			
			
			case "getDayOfYear":
			{
				return new Closure(this, "getDayOfYear");
			}
			
			
			case "getDaysLeftInMonth":
			{
				return new Closure(this, "getDaysLeftInMonth");
			}
			
			
			case "isDay":
			{
				return new Closure(this, "isDay");
			}
			
			
			case "isLeapYear":
			{
				return new Closure(this, "isLeapYear");
			}
			
			
			case "isWeekday":
			{
				return new Closure(this, "isWeekday");
			}
			
			
			case "isWeekend":
			{
				return new Closure(this, "isWeekend");
			}
			
			
			case "getWeekOfYear":
			{
				return new Closure(this, "getWeekOfYear");
			}
			
			
			case "getWeekOfMonth":
			{
				return new Closure(this, "getWeekOfMonth");
			}
			
			
			case "getWeeksLeftInYear":
			{
				return new Closure(this, "getWeeksLeftInYear");
			}
			
			
			case "getWeeksLeftInMonth":
			{
				return new Closure(this, "getWeeksLeftInMonth");
			}
			
			
			case "time":
			{
				return new Closure(this, "time");
			}
			
			
			case "tomorrow":
			{
				return new Closure(this, "tomorrow");
			}
			
			
			case "today":
			{
				return new Closure(this, "today");
			}
			
			
			case "yesterday":
			{
				return new Closure(this, "yesterday");
			}
			
			
			case "getSeconds":
			{
				return new Closure(this, "getSeconds");
			}
			
			
			case "getHours":
			{
				return new Closure(this, "getHours");
			}
			
			
			case "getMinutes":
			{
				return new Closure(this, "getMinutes");
			}
			
			
			case "getTime":
			{
				return new Closure(this, "getTime");
			}
			
			
			case "isMonth":
			{
				return new Closure(this, "isMonth");
			}
			
			
			case "getMonth":
			{
				return new Closure(this, "getMonth");
			}
			
			
			case "getDaysInMonth":
			{
				return new Closure(this, "getDaysInMonth");
			}
			
			
			case "getFullYear":
			{
				return new Closure(this, "getFullYear");
			}
			
			
			case "dateAccess":
			{
				return this.dateAccess;
			}
			
			
			case "asString":
			{
				return new Closure(this, "asString");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "dateAccess":
			{
				return Runtime.toDouble(this.dateAccess);
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		// Calls a method by name. formatDate, isDay and isMonth take their single argument from
		// dynargs[0] and cast it, while the others ignore dynargs.
		switch (field) {
			case "formatDate":
			{
				return this.formatDate(Runtime.toString(dynargs[0]));
			}
			
			
			case "getDate":
			{
				return this.getDate();
			}
			
			
			case "getDaysInYear":
			{
				return this.getDaysInYear();
			}
			
			
			case "getDay":
			{
				return this.getDay();
			}
			
			
			case "getDaysLeftInYear":
			{
				return this.getDaysLeftInYear();
			}
			
			
			case "getDayOfYear":
			{
				return this.getDayOfYear();
			}
			
			
			case "getDaysLeftInMonth":
			{
				return this.getDaysLeftInMonth();
			}
			
			
			case "isDay":
			{
				return this.isDay(((quavatra.Day) (dynargs[0]) ));
			}
			
			
			case "isLeapYear":
			{
				return this.isLeapYear();
			}
			
			
			case "isWeekday":
			{
				return this.isWeekday();
			}
			
			
			case "isWeekend":
			{
				return this.isWeekend();
			}
			
			
			case "getWeekOfYear":
			{
				return this.getWeekOfYear();
			}
			
			
			case "getWeekOfMonth":
			{
				return this.getWeekOfMonth();
			}
			
			
			case "getWeeksLeftInYear":
			{
				return this.getWeeksLeftInYear();
			}
			
			
			case "getWeeksLeftInMonth":
			{
				return this.getWeeksLeftInMonth();
			}
			
			
			case "time":
			{
				return this.time();
			}
			
			
			case "tomorrow":
			{
				return this.tomorrow();
			}
			
			
			case "today":
			{
				return this.today();
			}
			
			
			case "yesterday":
			{
				return this.yesterday();
			}
			
			
			case "getSeconds":
			{
				return this.getSeconds();
			}
			
			
			case "getHours":
			{
				return this.getHours();
			}
			
			
			case "getMinutes":
			{
				return this.getMinutes();
			}
			
			
			case "getTime":
			{
				return this.getTime();
			}
			
			
			case "isMonth":
			{
				return this.isMonth(((quavatra.Month) (dynargs[0]) ));
			}
			
			
			case "getMonth":
			{
				return this.getMonth();
			}
			
			
			case "getDaysInMonth":
			{
				return this.getDaysInMonth();
			}
			
			
			case "getFullYear":
			{
				return this.getFullYear();
			}
			
			
			case "asString":
			{
				return this.asString();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		// Adds dateAccess before the superclass adds its own names, so it is the only field this
		// class contributes to the list.
		baseArr.push("dateAccess");
		super.__hx_getFields(baseArr);
	}
	
	
	
}
