package app.converter;

/** Builds the converter for a registered pair of model and data classes. */
public interface ConverterFactory {
    ConverterEntry build(ConverterRegistry registry);
}
