/*
 * Linear undo/redo history of Commands, where index points at the last applied command and becomes
 * -1 once everything has been undone.
 */
package com.ralrelix.assetreader.paint.command;

import java.util.ArrayList;
import java.util.List;

public final class CommandHistory {
    private int index = 0;
    private List<Command> commands = new ArrayList<Command>();

    /**
     * push only records the command and never calls apply, so the caller must already have
     * performed the action.
     */
    public void push(Command item) {
        // Drop commands that were undone before recording a new one
        if (index < commands.size() - 1) {
            commands.subList(index + 1, commands.size()).clear();
        }

        commands.add(item);
        index = commands.size() - 1;
    }

    public void undo() {
        if (canUndo()) {
            Command command = commands.get(index);
            command.revert();
            index--;
        }
    }

    public void redo() {
        if (canRedo()) {
            // index moves forward before apply, so it always points at the last applied command.
            index++;
            Command command = commands.get(index);
            command.apply();
        }
    }

    public boolean canUndo() {
        if (commands.isEmpty()) {
            return false;
        } else {
            return index != -1;
        }
    }

    public boolean canRedo() {
        if (commands.isEmpty()) {
            return false;
        } else {
            return index != commands.size() - 1;
        }
    }

    public void clear() {
        commands.clear();
        // index 0 on an empty list does no harm, because canUndo and canRedo check for emptiness
        // first and the next push sets index again.
        index = 0;
    }
}
