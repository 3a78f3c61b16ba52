/*
 * Holds static checks on strings and cannot be instantiated.
 */
package com.iexceed.obrorex.exception;

/**
 * Common checks on values.
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * @param value the value to check.
	 * @return true when the value is neither null nor empty.
	 */
	public static boolean isNotNullOrEmpty(final String value) {
		// A string of only spaces counts as not empty.
		return value != null && !value.isEmpty();
	}
}
