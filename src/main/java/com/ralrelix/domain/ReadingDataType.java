/*
 * Names the kinds of reading data. Each constant's camelCase string is stored in the public value
 * field, which is separate from its upper-case name().
 */
package com.ralrelix.domain;

public enum ReadingDataType {
	 HEJREADINGPROGRESS("hejReadingProgress"),
	 HEJBOOKMARK("hejBookmark"),
	 HEJFREEHAND("hejFreehand"),
	 HEJREADINGRECORD("hejReadingRecord"),
	 BOOKCATEGORY("bookCategory"),
	 USERRECENTREADING("userRecentReading"),
	 LPFREADINGPROGRESS("lpfReadingProgress");

	 public String value;

	 private ReadingDataType(String value) {
	    this.value = value;
	  }
}
