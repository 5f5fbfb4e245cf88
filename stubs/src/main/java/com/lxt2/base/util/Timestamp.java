package com.lxt2.base.util;

import java.util.Calendar;

/**
 * Stand-in for the host platform's time helper. Platform times are longs written yyyyMMddHHmmss
 * in local time.
 */
public class Timestamp {
	/**
	 * @return the epoch milliseconds of a platform time
	 */
	public static long toStandardTime(long time) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set((int) (time / 10000000000L), (int) (time / 100000000L % 100) - 1,
				(int) (time / 1000000 % 100), (int) (time / 10000 % 100),
				(int) (time / 100 % 100), (int) (time % 100));
		return c.getTimeInMillis();
	}
}
