package hooks;

/** Something that is told when the lifecycle it is registered with has started. */
public interface Startable {
    void onStart();
}
