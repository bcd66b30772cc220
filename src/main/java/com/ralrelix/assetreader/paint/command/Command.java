/*
 * An undoable action: apply performs it and revert undoes it.
 */
package com.ralrelix.assetreader.paint.command;

public interface Command {
    void apply();

    void revert();
}
