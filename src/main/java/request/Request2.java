/*
 * A request that RequestCoordinator begins, pauses and clears and whose state it asks.
 */
package request;

public interface Request2 {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isSuccessful();

    boolean isEquivalentTo(Request2 other);
}
