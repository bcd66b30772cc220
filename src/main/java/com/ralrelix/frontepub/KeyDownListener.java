/*
 * Declares no methods; MyWebView stores an instance and casts it to ValueAdapter.
 */
package com.ralrelix.frontepub;

public interface KeyDownListener {
}
