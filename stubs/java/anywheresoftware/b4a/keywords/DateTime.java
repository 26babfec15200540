// Stand-in for the B4J runtime's DateTime keyword: ticks are milliseconds since the epoch, fields in the local time zone.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerDay = 86400000L;
	/**
	 * Fixed to dd.MM.yyyy with no setter in this stub, whereas B4X's DateFormat starts as
	 * MM/dd/yyyy and can be changed.
	 */
	private static final String dateFormat = "dd.MM.yyyy";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long ticks) {
		return field(ticks, Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return field(ticks, Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return field(ticks, Calendar.DAY_OF_MONTH);
	}

	public static int GetHour(long ticks) {
		return field(ticks, Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return field(ticks, Calendar.MINUTE);
	}

	/** 1 = Sunday .. 7 = Saturday */
	public static int GetDayOfWeek(long ticks) {
		return field(ticks, Calendar.DAY_OF_WEEK);
	}

	public static int GetDayOfYear(long ticks) {
		return field(ticks, Calendar.DAY_OF_YEAR);
	}

	public static String getDateFormat() {
		return dateFormat;
	}

	/** the offset of the local time zone from UTC now, in hours */
	public static double getTimeZoneOffset() {
		return TimeZone.getDefault().getOffset(getNow()) / 3600000.0;
	}

	/** parses a date in the current date format, strictly; throws on bad input */
	public static long DateParse(String date) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat(dateFormat);
		f.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date d = f.parse(date, pos);
		if (d == null || pos.getIndex() != date.length())
			throw new ParseException("Unparseable date: \"" + date + "\"", pos.getErrorIndex());
		return d.getTime();
	}
}
