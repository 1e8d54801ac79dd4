/*
 * Holds the key placed before the package name when SignHelper builds its digest input.
 */
package com.fenrilio.helper.sign;

public class SignKey {

	/**
	 * 标识
	 */
	public static final String value = "lll";
}
