/*
 * Mutable holder exposing one SampleReader through a public field.
 */
package font;

import app.extractor.SampleReader;

public final class ReaderHolder {
    public SampleReader reader;
}
