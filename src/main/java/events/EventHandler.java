package events;

/** Receives an event (a numeric code) from an EventSource. */
public interface EventHandler {
    void onEvent(EventSource eventSource, int event);
}
