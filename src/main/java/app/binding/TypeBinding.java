/*
 * Immutable pairing of a Class with a BindingSpec, both fixed by the constructor.
 */
package app.binding;

import app.registrar.BindingSpec;

public final class TypeBinding {
    public final Class type;
    public final BindingSpec binding;

    public TypeBinding(Class type, BindingSpec binding) {
        this.type = type;
        this.binding = binding;
    }
}
