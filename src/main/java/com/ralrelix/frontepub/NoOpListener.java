/*
 * Gives a DoneListener whose onDone returns at once, for callers that need one.
 */
package com.ralrelix.frontepub;

/** callback.DoneListener 的空实现。 */
public final class NoOpListener implements callback.DoneListener {
    @Override
    public final void onDone() {
    }
}
