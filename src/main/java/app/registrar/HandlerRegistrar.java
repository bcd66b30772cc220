package app.registrar;

/** Factory registered for a pair of types in the image-loading registry (only stored and looked up by type). */
public interface HandlerRegistrar {
}
