package app.update.connection;

/** Supplies a value; DoubleCheck asks its provider once. */
public interface Provider2 {
    Object get();
}
