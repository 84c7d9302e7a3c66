// Stand-in for the maker's UI framework (com.Major.plugins): date helpers.
package com.Major.plugins.utils;

import java.util.Calendar;

/** Local-time date helpers. */
public class UtilDate {
	private static final long DAY = 86400000L;

	/** Today's 00:00 local time, in ms. */
	public static long getTimesmorning() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** With type 1, the whole days from t (ms) to now; otherwise the whole seconds. */
	public static long timestampToTime(long t, int type) {
		long d = System.currentTimeMillis() - t;
		return type == 1 ? d / DAY : d / 1000;
	}
}
