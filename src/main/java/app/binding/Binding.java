/*
 * Immutable record pairing a key class and a value class with a HandlerRegistrar, all three fixed
 * by the constructor.
 */
package app.binding;

import app.registrar.HandlerRegistrar;

public final class Binding {
    public final Class keyType;
    public final Class valueType;
    public final HandlerRegistrar factory;

    public Binding(Class keyType, Class valueType, HandlerRegistrar factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
