package hooks;

/** Marker for a hook that starts its listeners as they are added. */
public interface StartHook {
}
