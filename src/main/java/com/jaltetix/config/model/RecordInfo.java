/*
 * Serializable record of a title, note, major and minor numbers, and a timestamp.
 */
package com.jaltetix.config.model;

import java.io.Serializable;

public final class RecordInfo implements Serializable {

	public String title;
	
	public String note;
	
	public Integer major;
	
	public Integer minor;
	
	public Long timestamp;

}
