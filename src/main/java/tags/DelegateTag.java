package tags;

/** Marker type that selects the (tag, target, kind) constructor of ReaderDelegate. */
public final class DelegateTag {
}
