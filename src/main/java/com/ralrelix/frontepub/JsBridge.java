/*
 * Empty interface with no methods; a class can implement it only as a type tag.
 */
package com.ralrelix.frontepub;

public interface JsBridge {
}
