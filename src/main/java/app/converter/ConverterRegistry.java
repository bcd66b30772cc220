package app.converter;

import java.util.ArrayList;
import java.util.List;

/** Registered converter records, in order; findEntries builds the converters for a model class. */
public final class ConverterRegistry {
    public final ArrayList entries = new ArrayList();

    /** A converter from every record whose model class the given class is (or extends), in order. */
    public synchronized List findEntries(Class modelClass) {
        List result = new ArrayList();
        for (Object o : entries) {
            ConverterRecord record = (ConverterRecord) o;
            if (record.modelClass.isAssignableFrom(modelClass)) {
                result.add(record.factory.build(this));
            }
        }
        return result;
    }
}
