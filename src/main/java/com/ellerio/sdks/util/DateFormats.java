/*
 * Shared date and time patterns held as static formatter instances, plus one helper that formats
 * epoch milliseconds to minute precision with minuteFormat.
 */
package com.ellerio.sdks.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormats {
	/**
	 * Twelve digits from year down to minute with no separators, so text stamps sort in time
	 * order.
	 */
	public static final SimpleDateFormat fileStampFormat = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); 
	/**
	 * Single M and d do not pad, so months and days below ten print as one digit and the length
	 * varies.
	 */
	public static final DateFormat shortDateFormat = new SimpleDateFormat("yyyy-M-d"); 
	public static final DateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	public static final DateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final DateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Two-digit year and unpadded month, day, hour, minute and second, so the output length
	 * changes with the value.
	 */
	public static final DateFormat compactFormat = new SimpleDateFormat("yyMdHms");
	public static final DateFormat slashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static final DateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
	public static final DateFormat slashMonthDayFormat = new SimpleDateFormat("MM/dd");
	public static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	public static final DateFormat fullTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * date_ is milliseconds since the epoch, as java.util.Date takes it, and it is rendered in the
	 * formatter's default time zone.
	 */
	public static String formatDateMinute(long date_) {
		final Date date = new Date(date_);
		return minuteFormat.format(date);
	}
}
