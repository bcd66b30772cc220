package font;

import source.DataSource;

public final class ReaderHolder {
    public DataSource reader;
}
