package app.sync2;

/** An ink edit kept in a page's undo history: execute applies it (again), undo takes it back. */
public interface UndoableTask {
    void execute();

    void undo();
}
