/*
 * Empty marker type; users cast it to a concrete class to reach any behavior.
 */
package com.ralrelix.newepub;

public interface ReaderHandle {
}
