package hooks;

/** Marker for the hook objects handed around with a lifecycle. */
public interface Hook {
}
