/*
 * Holds shared separator and whitespace strings; the private constructor means the class is only
 * used through its static fields.
 */
package com.landero.ecm.engine.io;

public class IOConstants {
	private IOConstants() {
	}

	/**
	 * The dot separates the parts of Java names and is also used to build file extension suffixes
	 * such as ".txt".
	 */
	public final static Character JAVA_FILE_SEPARATOR_CHAR = '.';
	public final static String JAVA_FILE_SEPARATOR = String.valueOf(JAVA_FILE_SEPARATOR_CHAR);
	public final static Character NATIVE_PATH_SEPARATOR_CHAR = '/';
	public final static String NATIVE_PATH_SEPARATOR = String.valueOf(NATIVE_PATH_SEPARATOR_CHAR);
	public final static String CURRENT_FOLDER = ".";
	public final static String TAB = "\t";
	/**
	 * EOL is always "\n", not the platform's line separator, so output has the same line endings
	 * on every OS.
	 */
	public final static String EOL = "\n";
	public final static String LINE_SEPARATOR = EOL;
	public final static String CARRIAGE_RETURN = "\r";
	public final static String LINE_FEED = "\n";
}
