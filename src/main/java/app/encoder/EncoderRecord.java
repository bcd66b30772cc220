package app.encoder;

/** One registered encoder with the two types it is registered for. */
public final class EncoderRecord {
    public final Class type;
    public final Class key;
    public final EncoderFactory factory;

    public EncoderRecord(Class type, Class key, EncoderFactory factory) {
        this.type = type;
        this.key = key;
        this.factory = factory;
    }
}
