/*
 * ConnectionFactory's second type: the signed connection (RequestConnection).
 */
package com.ralrelix.connection;

public class SecondaryConnection extends RequestConnection {
}
