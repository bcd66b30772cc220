/*
 * Maps a ConnectionType constant to a new strategy: TYPE_FIRST gives PlainConnection, TYPE_SECOND
 * gives SecondaryConnection, and any other value returns null.
 */
package com.ralrelix.connection;

public class ConnectionFactory
{
	public static ConnectionStrategy create(int type) {
		ConnectionStrategy stategy = null;
		
		switch(type) {
			case ConnectionType.TYPE_FIRST:
				stategy = new PlainConnection();
				break;
			
			case ConnectionType.TYPE_SECOND:
				stategy = new SecondaryConnection();
				break;
		}
		
		return stategy;	
	}
}
