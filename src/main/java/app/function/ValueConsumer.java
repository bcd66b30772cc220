package app.function;

/** Takes one value (a result handed on to the UI thread). */
public interface ValueConsumer {
    void accept(Object value);
}
