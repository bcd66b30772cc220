package app.binding;

import app.model.ModelSet;
import app.model.ModelEntry;
import app.options.ModelOptions;
import app.collection.ByteSink;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultBindings {
    public static final ModelSet defaultModel = new ModelSet(Object.class, Object.class, Object.class, Collections.<ModelEntry>singletonList(new ModelEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new ModelOptions(0), null)), null);
    public final AtomicReference holder = new AtomicReference();
    public final ByteSink cache = new ByteSink(0);

    public DefaultBindings() {
    }
}
