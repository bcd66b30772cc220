/*
 * Declares a final class with no fields or methods.
 */
package com.jaltetix.cert.manager.storage;

public final class EmptyMarker {
}
