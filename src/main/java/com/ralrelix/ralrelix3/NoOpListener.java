package com.ralrelix.ralrelix3;

import com.ralrelix.metadata.Callback;

/**
 * Implements Callback with an empty body and adds no behavior of its own.
 */
public final class NoOpListener implements Callback {

}
