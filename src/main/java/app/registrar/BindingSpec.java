package app.registrar;

/** Encoder registered for a type in the image-loading registry (only stored and looked up by type). */
public interface BindingSpec {
}
