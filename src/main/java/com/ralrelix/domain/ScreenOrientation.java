/*
 * Orientation choices returned by PublicationMetadata.getSpread, which falls back to AUTO.
 */
package com.ralrelix.domain;

public enum ScreenOrientation {

    NONE,
    LANDSCAPE,
    PORTRAIT,
    BOTH,
    AUTO
}
