/*
 * Static three-way comparisons for sorting strings, longs and booleans; each returns negative,
 * zero or positive and keeps no state between calls.
 */
package com.bosch.calmodel.caldataphy.util;

import java.text.Collator;
import java.util.Locale;

public class CalDataPhyUtil {

	public static int compareString(String first, String second) {
		// A null string sorts before any non-null one, and two nulls are equal.
		if (first == null && second == null) {
			return 0;
		} else if (first == null && second != null) {
			return -1;
		} else if (first != null && second == null) {
			return 1;
		} else {
			Collator collator = Collator.getInstance(Locale.GERMAN);
			// At secondary strength the German collator ignores case but not accents, so "a"
			// equals "A" while "a" and "ä" differ.
			collator.setStrength(Collator.SECONDARY);
			return collator.compare(first, second);
		}
	}

	public static int compareLong(long first, long second) {
		if (first < second) {
			return -1;
		}
		else if (first > second) {
			return 1;
		}
		else {
			return 0;
		}
	}

	public static int compareBoolean(boolean first, boolean second) {
		if (first == second) {
			return 0;
		}
		else if (first) {
			return -1;
		}
		else {
			return 1;
		}
	}

}
