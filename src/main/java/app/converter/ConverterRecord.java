package app.converter;

/** One registration of the converter registry: model class, data class and the factory for them. */
public final class ConverterRecord {
    public final Class modelClass;
    public final Class dataClass;
    public final ConverterFactory factory;

    public ConverterRecord(Class modelClass, Class dataClass, ConverterFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
