package app.registrar;

/** Handler registered for a data type in the image-loading registry (only stored and looked up by type). */
public interface DataHandlerRegistrar {
}
