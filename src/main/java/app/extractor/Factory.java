/*
 * Supplies SampleReaders per format, answers whether a format is handled and reports per-format
 * flags.
 */
package app.extractor;

public interface Factory {

    CollectionFactory DEFAULT_FACTORY = new CollectionFactory(0);

    SampleReader createReader(androidx.media3.common.Format input);

    boolean canHandle(androidx.media3.common.Format input);

    int getFlags(androidx.media3.common.Format input);
}
