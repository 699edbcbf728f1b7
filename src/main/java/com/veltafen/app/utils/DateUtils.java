/*
 * Eagerly created singleton; getToday gives midnight at the start of the current day in the
 * default time zone.
 */
package com.veltafen.app.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 定义了操作日期相关工具方法的类。
 */
public class DateUtils {
	private static final DateUtils instance = new DateUtils();

	public static DateUtils getInstance() {
		return instance;
	}

	/**
	 * 获取今天零点的时间。
	 * 
	 * @return 今天开始的时刻。
	 */
	public Date getToday() {
		Calendar cal = Calendar.getInstance();
		// HOUR_OF_DAY rather than HOUR, so afternoon times also reset to 00:00 and not to 12:00.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
}
