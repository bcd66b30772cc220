package app.encoder;

/** Encoder registered for a pair of types in the image-loading registry (only stored and looked up by type). */
public interface EncoderFactory {
}
