package app.binding;

import app.registrar.DataHandlerRegistrar;

/** Handler registered for a data type in the image-loading registry (stored with its type). */
public final class DataHandlerEntry {
    public final Class type;
    public final DataHandlerRegistrar handler;

    public DataHandlerEntry(Class type, DataHandlerRegistrar handler) {
        this.type = type;
        this.handler = handler;
    }
}
