package com.fx.base.ui;

public class SortLetterUtils {

	/**
	 * The upper-case letter A-Z that the text starts with, or "#" when it doesn't start with a
	 * Latin letter.
	 */
	public static String getSortLetter(String text) {
		char c = Character.toUpperCase(text.charAt(0));
		return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
	}
}
