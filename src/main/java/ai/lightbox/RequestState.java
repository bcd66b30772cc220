/*
 * Holds a request key and a done flag that starts false.
 */
package ai.lightbox;

public final class RequestState {

    public final String key;
    public boolean done;

    public RequestState(String key) {
        this.key = key;
        this.done = false;
    }
}
