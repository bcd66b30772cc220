/*
 * Serializable holder grouping a Key with name, alias and secret strings.
 */
package com.jaltetix.config.model;

import java.io.Serializable;
import java.security.Key;

public final class KeyBundle implements Serializable {

	public Key key;

	public String name;
	
	public String alias;

	public String secret;

}
