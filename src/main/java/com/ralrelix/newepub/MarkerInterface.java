/*
 * An empty interface with no members, usable only as a type marker.
 */
package com.ralrelix.newepub;

public interface MarkerInterface {
}
