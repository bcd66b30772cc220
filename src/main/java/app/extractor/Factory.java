package app.extractor;

public interface Factory {

    CollectionFactory DEFAULT_FACTORY = new CollectionFactory(0);

    SampleReader createReader(androidx.media3.common.b_2 input);

    boolean canHandle(androidx.media3.common.b_2 input);

    int getFlags(androidx.media3.common.b_2 input);
}
