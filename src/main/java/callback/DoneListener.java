package callback;

/**
 * The same "task finished" listener as listener.DoneListener, under the name some tasks use; it
 * extends that one so a listener made for either kind of task can be handed to the other.
 */
public interface DoneListener extends listener.DoneListener {
}
