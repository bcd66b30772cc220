package hooks;

/** A lifecycle that Startable listeners are added to and removed from. */
public interface ListenerHook {
    void onListener(Startable startable);

    void onListenerRemoved(Startable startable);
}
