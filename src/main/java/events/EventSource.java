package events;

/** Something that raises events for an EventHandler. */
public interface EventSource {
}
