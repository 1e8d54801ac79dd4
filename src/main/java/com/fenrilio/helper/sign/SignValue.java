/*
 * Holds the expected digest that Sign annotations carry for SignHelper to compare.
 */
package com.fenrilio.helper.sign;

public class SignValue {

	/**
	 * 签名 MD5(标识.包名)
	 */
	public static final String value = "2aa00861a29b9af2e11bd073b0110ad6";
}
