package app.converter;

/** A converter built for a model class; matches says whether it can handle the given model. */
public interface ConverterEntry {
    boolean matches(Object model);
}
